package com.weldevex.ui.implhelper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weldevex.dyapi.DYApiResults.DYStringParamHandler;
import com.weldevex.dyapi.R;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.userdata.DYUserDataHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Defines the audience string list display
 */
public class DYAudienceAdapter extends DYImplBaseAdapter {

    /**
     * Defines the row items.
     * @param context The context of the implemented activity.
     * @param networkHelper The DYImplHelperNetwork class used for communication with the server.
     * @param viewToUpdate The button whose text shows the number of audiences.
     */
    DYAudienceAdapter(Context context, DYImplHelperNetwork networkHelper, Button viewToUpdate) {
        super(context, R.layout.dy_audience_adapter_row, new ArrayList<String>(), networkHelper);
        mViewToUpdate = new WeakReference<>(viewToUpdate);
        getAudiences();
    }

    // Get audience list
    void getAudiences() {
        // Create UD object with internal UD and event using UDH
        JSONObject data = DYUserDataHandler.getInnerUserData().toJson();

        // Call backend
        mNetworkHelper.getData(data, DY_CALL_TYPE.AUDIENCE_CALL, new DYStringParamHandler() {
            @Override
            public void onEnd(final String val) {
                // Update main thread
                mMainHandler.post(new DYRunnable("DYAudienceAdapter") {
                    @Override
                    public void onRun() {
                        try {
                            // We don't want to notify adapter on every add but only once
                            setNotifyOnChange(false);

                            JSONArray audienceResponse = new JSONArray(val);

                            clear();

                            for (int i=0;i<audienceResponse.length();i++) {
                                add(audienceResponse.getString(i));
                            }

                            notifyDataSetChanged();
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                });
            }
        });
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dy_audience_adapter_row, parent, false);

        TextView textView = v.findViewById(R.id.audience_name);

        textView.setText((String)getItem(position));
        textView.setTextColor(Color.WHITE);

        return v;
    }

    @Override
    public void notifyDataSetChanged() {
        mMainHandler.post(new DYRunnable("notifyDataSetChanged") {
            @Override
            public void onRun() {
                if ((mViewToUpdate != null) && (mViewToUpdate.get() != null)) {
                    String viewText ="Audiences" + " (" + getCount() +")";
                    mViewToUpdate.get().setText(viewText);
                }

                DYAudienceAdapter.super.notifyDataSetChanged();
            }
        });
    }
}
