// Stand-in for the personalisation SDK's core script (its static.bin, loaded first): the section's smart variables,
// each set by the variation of its experiment that the user falls in, and the experiments the user is in.
// The section itself (experiments, widgets, audiences) comes with the dynamic script.
DY.StorageUtils = {};
DY.Experiments = {
    /** The experiments the user is in, as {experimentId: variationId}. */
    getExperiments: function () {
        var chosen = {};
        var experiments = DYO.section.experiments;
        for (var i = 0; i < experiments.length; i++) {
            var variation = DYO.variation(experiments[i]);
            if (variation) chosen[experiments[i].id] = variation.id;
        }
        return JSON.stringify(chosen);
    }
};
DYO = {
    version: 3.6,
    StorageUtils: {},
    section: {experiments: [], widgets: {}, audiences: []},
    user: {userId: '', sessionId: '', events: {}, pageViews: 0, conditions: {}},
    Seqs: {
        sesLoadSeq: '-1',
        /** Numbers the script loads of the session (the SDK passes -1 for "next"). */
        loadSequences: function (seq) {
            DYO.Seqs.sesLoadSeq = String(seq >= 0 ? seq : parseInt(DYO.Seqs.sesLoadSeq, 10) + 1);
        }
    },
    /** The user's variation of an experiment: a stable bucket (0-99) of user and experiment against the allocations. */
    variation: function (experiment) {
        var key = DYO.user.userId + ':' + experiment.id;
        var hash = 0;
        for (var i = 0; i < key.length; i++) hash = (hash * 31 + key.charCodeAt(i)) % 1000003;
        var bucket = hash % 100;
        var total = 0;
        for (var v = 0; v < experiment.variations.length; v++) {
            total += experiment.variations[v].allocation;
            if (bucket < total) return experiment.variations[v];
        }
        return null;
    },
    /** The value of a smart variable for this user, or null when no experiment sets it. */
    getDynamicVariableValue: function (name) {
        var experiments = DYO.section.experiments;
        for (var i = 0; i < experiments.length; i++) {
            if (experiments[i].smartVariable === name) {
                var variation = DYO.variation(experiments[i]);
                return variation ? variation.value : null;
            }
        }
        return null;
    }
};
