// List template of the recommendation service stand-in: asks the app for its ids through the _CPLUSB
// interface, fetches the list from /recom, opens a tapped item through _CPLUSB.getItemInfo and reports a
// closed one (which the service then leaves out) through _CPLUSB.sendEvent.
(function () {
    var SERVICE = 'http://rev.uar.hubpd.com/recom';
    var PAGE_SIZE = 10;
    var api = window._CPLUSB || {};
    var info = api._getIntegratedInfo ? JSON.parse(api._getIntegratedInfo()) : {};
    var app = api._getAppInfo ? JSON.parse(api._getAppInfo()) : {};
    var parts = location.pathname.split('/');
    var name = parts[parts.length - 2];
    var adspot = name === 'subscribe' && app.sub_adspot ? app.sub_adspot : info.adspot || '';
    var page = 1;
    var list = document.getElementById('list');
    var more = document.getElementById('more');
    var status = document.getElementById('status');

    if (api.sendMarketMes) {
        api.sendMarketMes(JSON.stringify({marketId: adspot}));
    }

    function time(t) {
        return t && t.length >= 12 ? t.substr(0, 4) + '-' + t.substr(4, 2) + '-' + t.substr(6, 2) + ' '
            + t.substr(8, 2) + ':' + t.substr(10, 2) : t || '';
    }

    function item(data) {
        var bean = {itemid: data.itemId, uri: data.clickUrl, title: data.title, tt: data.title,
            images: data.picList || [], adspot: adspot};
        var li = document.createElement('li');
        if (bean.images.length) {
            var img = document.createElement('img');
            img.src = bean.images[0];
            li.appendChild(img);
        }
        var text = document.createElement('div');
        text.className = 'text';
        text.appendChild(document.createTextNode(data.title));
        var meta = document.createElement('div');
        meta.className = 'meta';
        meta.appendChild(document.createTextNode((data.media || '') + ' ' + time(data.createTime)));
        text.appendChild(meta);
        li.appendChild(text);
        var close = document.createElement('span');
        close.className = 'close';
        close.appendChild(document.createTextNode('×'));
        li.appendChild(close);
        li.onclick = function (e) {
            if (e.target === close) {
                bean.eventTag = 'close';
                bean.shareType = '';
                if (api.sendEvent) {
                    api.sendEvent(JSON.stringify(bean));
                }
                list.removeChild(li);
            } else if (api.getItemInfo) {
                api.getItemInfo(JSON.stringify(bean));
            }
        };
        return li;
    }

    function load() {
        var query = 'appkey=' + encodeURIComponent(info.appkey || '') + '&adspot=' + encodeURIComponent(adspot)
            + '&t=' + new Date().getTime() + '&uuid=' + encodeURIComponent(info.uuid || '') + '&from=m&max_count='
            + PAGE_SIZE + '&page=' + page + '&format=simple';
        var xhr = new XMLHttpRequest();
        xhr.open('GET', SERVICE + '?' + query);
        xhr.onload = function () {
            var items = xhr.status === 200 ? JSON.parse(xhr.responseText).result_list || [] : [];
            for (var i = 0; i < items.length; i++) {
                list.appendChild(item(items[i]));
            }
            status.textContent = list.children.length ? '' : '暂无推荐内容';
            more.style.display = items.length === PAGE_SIZE ? 'block' : 'none';
        };
        xhr.onerror = function () {
            status.textContent = '网络不可用，请稍后再试';
        };
        xhr.send();
    }

    more.onclick = function () {
        page++;
        load();
    };
    load();
})();
