/*
 * An immutable event wrapping one HTTP response so it can travel as a message; the response is
 * kept as passed, including null.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.DYHttpResponse;

/**
 * Get server response.
 */
public class DYServerResponseEventMsg implements DYEventBaseMsgItf
{
    private final DYHttpResponse mHttpResponse;

    public DYServerResponseEventMsg(DYHttpResponse httpResponse)
    {
        mHttpResponse = httpResponse;
    }

    public DYHttpResponse getHttpResponse()
    {
        return mHttpResponse;
    }
}
