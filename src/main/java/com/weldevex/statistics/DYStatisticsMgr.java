/*
 * Keeps running usage counters in a JSON object that is loaded from a backup file when the manager
 * is built and written back to that file after each counted event. Events arrive through onEvent.
 * Page views and custom events each add one, message reports add the number of messages sent, and
 * server responses add the bytes sent and received. Any other event changes nothing and skips the
 * write.
 */
package com.weldevex.statistics;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.file.DYFileReader;
import com.weldevex.dyutils.file.DYFileWriter;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DYStatisticsMgr extends DYAbstractEventsDispatcher {

  /**
   * Maps each counter name to an int. Every branch of readDataFromFile assigns it, so it is set
   * before any event is handled.
   */
  private JSONObject mStatistics;


  public DYStatisticsMgr() {
    readDataFromFile();
  }



  /**
   * Adds val to an existing counter, or creates the counter at val; for example "msgsSent" at 5
   * plus 3 becomes 8. A JSONException, such as one from a stored value that is not an int, is
   * swallowed and leaves the counter as it was.
   */
  private void addToKey(String key, int val) {
    try {
      if (mStatistics.has(key)) {
        mStatistics.put(key, mStatistics.getInt(key) + val);
      }
      else {
        mStatistics.put(key, val);
      }
    }
    catch (JSONException t) {

    }
  }


  private void incrementKey(String key) {
    addToKey(key, 1);
  }

  

  /**
   * When no backup exists, counting starts from an empty object. On any read or parse failure it
   * also starts empty, logs the error and deletes the file so the same bad data is not loaded
   * again.
   */
  private void readDataFromFile() {

    File file = DYFilePaths.getBackupStatisticsFilePath();
    try {
      String backupData = (String) DYFileReader.deserializeObjectFromFile(file);
      if (backupData != null) {
        //backup file exist
        mStatistics = new JSONObject(backupData);
      }
      else {
        mStatistics = new JSONObject();
      }
    }
    catch (Throwable e) {
      mStatistics = new JSONObject();
      DYLogger.e(e, "Failed to readDataFromFile DYStatisticsMgr");
      DYLogger.sendErrorLogMsg(e, "Failed to readDataFromFile DYStatisticsMgr");
      DYFileHelper.removeFile(file);
    }

    
  }



  private void writeDataToFile() {
    DYLogger.d("write statistics to file");
    DYFileWriter.serializeToFile(mStatistics.toString(), DYFilePaths.getBackupStatisticsFilePath());
  }



  @Override
  public void onEvent(DYEventMsgHolder dyEventMsgHolder) {
    // Cleared by the default branch so that events which change no counter cause no file write.
    boolean write2File = true;
    switch (dyEventMsgHolder.getEventType()) {
      case DY_PAGE_VIEW_CALLED:
        incrementKey("PageViews");
        break;
      case DY_TRACK_EVENT_CALLED:
        incrementKey("customEventCalled");
        break;
      case DY_REPORT_MSGS_SENT:
        int numOfMsgsToSend = dyEventMsgHolder.getDYSendMsgsEventMsg().getMsgsToSend().size();
        addToKey("msgsSent", numOfMsgsToSend);
        break;
      // A null response falls through to default, which clears write2File.
      case DY_ON_SERVER_RESPONSE:
        if (dyEventMsgHolder.getDYServerResponseEventMsg().getHttpResponse() != null) {
          addToKey("bytesSent", dyEventMsgHolder.getDYServerResponseEventMsg().getHttpResponse().getBytesSent());
          addToKey("bytesRecieved", dyEventMsgHolder.getDYServerResponseEventMsg().getHttpResponse().getBytesRecieved());
          break;
        }
        // no response to count, nothing is written
      default:
        write2File = false;
        break;
    }

    if (write2File) {
      writeDataToFile();
    }
  }

  @Override
  public String getName() {
    return "DYStatisticsMgr";
  }
}
