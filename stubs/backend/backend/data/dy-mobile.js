// Stand-in for the personalisation SDK's mobile script (its mobileScript.bin): what the SDK tells the engine (init data,
// user conditions, page views, events) and what it asks back (audiences, widget settings, product activity requests).
DYMobile = {
    setUserInitData: function (json) {
        var init = JSON.parse(json);
        DYO.user.userId = init.userID || '';
        DYO.user.sessionId = init.sessionID || '';
    },
    setUserConditionsState: function (json) {
        DYO.user.conditions = JSON.parse(json);
    },
    pageLoad: function () {
        DYO.user.pageViews++;
    },
    fireEvent: function (json) {
        var name = JSON.parse(json).name;
        DYO.user.events[name] = (DYO.user.events[name] || 0) + 1;
    },
    /** The section's audiences whose event the user has fired. */
    getAudiencesToReport: function () {
        var ids = [];
        var audiences = DYO.section.audiences;
        for (var i = 0; i < audiences.length; i++) {
            if (DYO.user.events[audiences[i].event]) ids.push(audiences[i].id);
        }
        return ids;
    },
    /** A recommendation widget's settings (feed, number of items, strategy), or false for an unknown widget. */
    getWidgetById: function (id) {
        return DYO.section.widgets[id] || false;
    },
    getProductActivityData: function (skus, timeframe, includeProductInterest, includeProductData) {
        return JSON.stringify({skus: JSON.parse(skus), timeframe: timeframe ? JSON.parse(timeframe) : null,
            productInterest: !!includeProductInterest, productData: !!includeProductData});
    }
};
