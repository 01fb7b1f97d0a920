package com.melnedor.activity.model;

/**
 * A news channel of the start-up data. It is passed between fragments as Gson JSON, so it keeps
 * plain fields. template "0", "1" or "2" picks the list style; a channel of type 3 is the web
 * page at url.
 */
public class CMoStartUpCatgory {

    private int catid;
    private int default_subscribe;
    private String hint;
    private String name;
    private int order;
    private String template;
    private int type;
    private String url;

    public int getCatid() {
        return catid;
    }

    public int getDefault_subscribe() {
        return default_subscribe;
    }

    public void setDefault_subscribe(int default_subscribe) {
        this.default_subscribe = default_subscribe;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }
}
