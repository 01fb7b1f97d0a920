/*
 * Groups nine TaskItemBean entries, one per named task, into one object with a getter and setter
 * for each. The class never creates any entry itself, so every getter returns null until its
 * setter is called. Setters store the reference they are passed, so later changes to that
 * TaskItemBean show through here.
 */
package com.melnedor.activity.model;

public class TaskBean {

    /**
     * Callers must null-check each entry, such as the result of getSign(), before use, since none
     * is filled by default.
     */
    private TaskItemBean sign;
    private TaskItemBean look;
    private TaskItemBean comment;
    private TaskItemBean share;
    private TaskItemBean side;
    private TaskItemBean login;
    private TaskItemBean bindphone;
    private TaskItemBean bindcode;
    /**
     * Last of the nine entries; a new task needs its own field plus a getter and setter pair like
     * the others.
     */
    private TaskItemBean thirdcode;

    public TaskItemBean getSign() {
        return sign;
    }

    public void setSign(TaskItemBean sign) {
        this.sign = sign;
    }

    public TaskItemBean getLook() {
        return look;
    }

    public void setLook(TaskItemBean look) {
        this.look = look;
    }

    public TaskItemBean getComment() {
        return comment;
    }

    public void setComment(TaskItemBean comment) {
        this.comment = comment;
    }

    public TaskItemBean getShare() {
        return share;
    }

    public void setShare(TaskItemBean share) {
        this.share = share;
    }

    public TaskItemBean getSide() {
        return side;
    }

    public void setSide(TaskItemBean side) {
        this.side = side;
    }

    public TaskItemBean getLogin() {
        return login;
    }

    public void setLogin(TaskItemBean login) {
        this.login = login;
    }

    public TaskItemBean getBindphone() {
        return bindphone;
    }

    public void setBindphone(TaskItemBean bindphone) {
        this.bindphone = bindphone;
    }

    public TaskItemBean getBindcode() {
        return bindcode;
    }

    public void setBindcode(TaskItemBean bindcode) {
        this.bindcode = bindcode;
    }

    public TaskItemBean getThirdcode() {
        return thirdcode;
    }

    public void setThirdcode(TaskItemBean thirdcode) {
        this.thirdcode = thirdcode;
    }

}
