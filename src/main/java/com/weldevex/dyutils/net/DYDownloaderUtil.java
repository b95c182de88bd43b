/*
 * Downloads an image over HTTP, follows at most one redirect, and decodes the response body into a
 * Bitmap using the caller's decode options. Any failure is logged and yields null.
 */
package com.weldevex.dyutils.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weldevex.dylogger.DYLogger;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DYDownloaderUtil
{
    public static Bitmap downloadImage( String aUrl, BitmapFactory.Options aBitmapOptions )
    {
        HttpURLConnection connection = null;

        Bitmap bmp = null;
        InputStream inputStream = null;
        try
        {
            // The connection is wrapped by Firebase Performance Monitoring so that the request is
            // measured.
            connection = ( HttpURLConnection ) FirebasePerfUrlConnection.instrument( ( new URL( aUrl ) ).openConnection() );
            connection.setDoInput( true );

            // Reading the response code already sends the request. Only one redirect hop is
            // followed, because the new connection is not checked again.
            if (isRedirect( connection.getResponseCode() ))
            {
                final String newUrl = connection.getHeaderField( "Location" );
                connection = ( HttpURLConnection ) FirebasePerfUrlConnection.instrument( (new URL( newUrl ) ).openConnection() );
            }
            connection.connect();

            inputStream = connection.getInputStream();

            // The result can be null either because an exception was caught or because the body
            // could not be decoded as an image.
            bmp = BitmapFactory.decodeStream( inputStream, null, aBitmapOptions);
        }
        catch( Throwable e )
        {
            DYLogger.e( e, "DYDownloaderUtil failed to download image" );
        }
        finally
        {
            // The connection and the stream are released on every path, whether or not the
            // download succeeded.
            if (connection != null)
                connection.disconnect();

            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch ( Throwable e )
                {
                }
            }
        }
        return bmp;
    }

    private static boolean isRedirect( int aResponseCode  )
    {
        // Only 302, 301 and 303 count as redirects; 307 and 308 do not.
        return aResponseCode == HttpURLConnection.HTTP_MOVED_TEMP || aResponseCode == HttpURLConnection.HTTP_MOVED_PERM || aResponseCode == HttpURLConnection.HTTP_SEE_OTHER;
    }

}
