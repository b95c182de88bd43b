/*
 * Holds the SDK's session state: init status, per-file download stamps, script and data URLs,
 * between-session evaluators, opt consent and cached recommendation widgets. DYStateHandler
 * changes it through the setters and saves it with Java serialization, while other code reads it
 * through DYStateItf. The map getters and setters lock the instance, and the URL getters never
 * hand out the stored maps themselves. Evaluators are saved as a JSON string and parsed lazily
 * into a transient JSONObject. Transient fields come back null after deserialization, which
 * initNonSerializableMembers and the lazy parse cover.
 */
package com.weldevex.state;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.settings.DYSettingsHandler;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Do not change variable names of this class!
 * It is serialized to the backup state file and deserialized from it.
 */
public class DYState implements Serializable, DYStateItf {
    /**
     * A fixed UID lets a backup file deserialize as long as the class stays compatible; an
     * incompatible change makes reading fail, and the handler then deletes the file.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Serialized with the rest, so a restored state keeps the last init status until a sent init
     * message or an init response changes it.
     */
    private DYInitState mInitState = DYInitState.NOT_INITIALIZED;
    /**
     * Maps a file name to the stamp recorded at its last download, either a Last-Modified or a
     * hashedExps header value.
     */
    private HashMap<String, String> mFilesLastModified = new HashMap<>();
    /**
     * Both URL maps key by file name (the JSON key with URL replaced by .bin) and are filled from
     * init responses or dev mode data.
     */
    private HashMap<String, String> mScriptsURLs = new HashMap<>();
    private HashMap<String, String> mDataURLs = new HashMap<>();
    /**
     * Transient: it comes back null from the backup file and must be recreated by
     * initNonSerializableMembers before use.
     */
    private transient HashMap<String, DYRecommendationHolder> mRecommendationWidgets = new HashMap<>();

    /**
     * Persisted form of the evaluators; it starts as an empty JSON object so the first parse
     * succeeds.
     */
    private String mEvaluators = "{}";
    /**
     * Parsed cache of mEvaluators; null after deserialization or after a failed parse.
     */
    private transient JSONObject mEvaluatorsJson;
    /**
     * Last init response JSON; transient, so it is null after a restore until the next init
     * response.
     */
    private transient JSONObject mInitData;

    // Defaults to opt in
    private int mOptConsent = DYOptConsent.OPT_IN;


    @Override
    public HashMap<String, String> getDataUrls() {
        synchronized (this) {
            // HashMap.clone is shallow, but keys and values are Strings, so the caller's copy is
            // independent of the stored map.
            return (HashMap<String, String>) mDataURLs.clone();
        }
    }

    @Override
    public JSONObject getEvaluators() {
        synchronized (this) {
            // Parses once and reuses the result; a parse failure leaves the cache null, so null is
            // returned and the next call tries again. The cached object itself is returned, so a
            // caller's edits show up in later reads.
            if ( mEvaluatorsJson == null) {
                try {
                    mEvaluatorsJson = new JSONObject(mEvaluators);
                } catch (Throwable throwable) {
                    // Do Nothing
                }
            }
            return mEvaluatorsJson;
        }
    }

    @Override
    public String getFileModification(String fileName) {
        synchronized (this) {
            return mFilesLastModified.get(fileName);
        }
    }

    @Override
    public HashMap<String, String> getScriptUrls() {
        synchronized (this) {
            // When the settings enable automation URLs, they replace the stored script URLs
            // entirely, and mScriptsURLs is left untouched.
            return DYSettingsHandler.useAutomationUrls() ? DYSettingsHandler.getAutomationUrls() : (HashMap<String, String>) mScriptsURLs.clone();
        }
    }

    public DYRecommendationHolder getRecommendationWidget(String widget) {
        synchronized (this) {
            return  mRecommendationWidgets.get(widget);
        }
    }

    public void setFileModification(String name, String timeStamp) {
        synchronized (this) {
            mFilesLastModified.put(name, timeStamp);
        }
    }

    /**
     * A new holder replaces any earlier one stored for the same widget id.
     */
    public void setRecommendationWidget(String type, JSONObject recommendation, JSONObject context) {
        synchronized (this) {
            DYRecommendationHolder holder = new DYRecommendationHolder(recommendation, context);
            mRecommendationWidgets.put(type, holder);
        }
    }

    public void setScriptUrl(String name, String url) {
        synchronized (this) {
            mScriptsURLs.put(name, url);
        }
    }

    public void setDataUrl(String name, String url) {
        synchronized (this) {
            mDataURLs.put(name, url);
        }
    }

    public DYInitState getInitState() {
        return mInitState;
    }

    public void setInitState(DYInitState initState) {
        this.mInitState = initState;
    }

    @Override
    public JSONObject getInitData() {
        return mInitData;
    }

    public void setInitData(JSONObject initData) {
        this.mInitData = initData;
    }

    /**
     * Deserialization does not run the initializers of transient fields, so without this call the
     * widget map stays null.
     */
    public void initNonSerializableMembers() {
        mRecommendationWidgets = new HashMap<>();
    }

    @Override
    public int getOptConsent() {
        return mOptConsent;
    }

    /**
     *
     * @param consent
     * @return True if state changed false other wise
     */
    public boolean setOptConsent(int consent) {
        // Example: from OPT_IN (1), setting OPT_OUT (0) stores it and returns true; setting
        // OPT_OUT again returns false, letting callers skip a file write.
        boolean ret = false;
        if (mOptConsent != consent) {
            mOptConsent = consent;
            ret = true;
        }
        return ret;
    }

    /**
     * Returns true only when the evaluator map changed, after re-encoding it into mEvaluators so
     * that the caller's write persists it.
     */
    public boolean setBetweenSessionsEvaluator(DYSetEvaluatorMsg setEvaluatorMsg) {
        boolean saveEvaluator = false;

        try {
            // Same lazy parse as getEvaluators; if parsing fails, nothing can change and false is
            // returned.
            if (mEvaluatorsJson == null) {
                mEvaluatorsJson = new JSONObject(mEvaluators);
            }
        } catch (JSONException e) {
            //do nothing
        }

        if (mEvaluatorsJson == null) { return false; }

        String evaluatorID = setEvaluatorMsg.getEvaluatorID();
        // Example: with mEvaluators "{}", saving id e1 with params P gives {"e1":P} and true; a
        // later non-saving message for e1 removes it, giving "{}" and true; a non-saving message
        // for an absent id returns false.
        if (setEvaluatorMsg.getSaveBetweenSessions())
        {
            try {
                mEvaluatorsJson.put(evaluatorID, setEvaluatorMsg.getParams());
                saveEvaluator = true;
            } catch (Throwable throwable) {
                // A failing put is logged and leaves the flag false, so nothing is re-encoded.
                DYLogger.sendErrorLogMsg(throwable, "Error in setBetweenSessionsEvaluator");
            }
        }
        else if (mEvaluatorsJson.has(evaluatorID))
        {
            mEvaluatorsJson.remove(evaluatorID);
            saveEvaluator = true;
        }

        if (saveEvaluator) {
            // Only the string is serialized, so a change reaches the backup file only through this
            // re-encoding.
            mEvaluators = mEvaluatorsJson.toString();
        }
        return  saveEvaluator;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        if(o == null)
            return false;
        // The classes must match exactly, so subclasses never compare equal.
        if(DYState.class != o.getClass())
            return false;

        boolean ret = false;
        DYState other = (DYState) o;

        // Only the three URL and stamp maps, the evaluator string and the consent are compared;
        // init status and the transient fields take no part.
        if (mDataURLs == null) {
            if (other.mDataURLs != null)
                return ret;
        } else if (!mDataURLs.equals(other.mDataURLs))
            return ret;
        if (mFilesLastModified == null) {
            if (other.mFilesLastModified != null)
                return ret;
        } else if (!mFilesLastModified.equals(other.mFilesLastModified))
            return ret;
        if (mScriptsURLs == null) {
            if (other.mScriptsURLs != null)
                return ret;
        } else if (!mScriptsURLs.equals(other.mScriptsURLs))
            return ret;
        if (mEvaluators == null) {
            if (other.mEvaluators != null)
                return ret;
        } else if (!mEvaluators.equals(other.mEvaluators))
            return ret;
        if (mOptConsent != other.mOptConsent)
            return ret;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal states get equal hashes.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mDataURLs == null) ? 0 : mDataURLs.hashCode());
        result = prime * result + ((mFilesLastModified == null) ? 0 : mFilesLastModified.hashCode());
        result = prime * result + ((mScriptsURLs == null) ? 0 : mScriptsURLs.hashCode());
        result = prime * result + ((mEvaluators == null) ? 0 : mEvaluators.hashCode());
        result = prime * result + mOptConsent;
        return result;
    }
}
