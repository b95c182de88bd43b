/*
 * Thread factory that names each thread with the given name, a dash and a running counter, so the
 * threads are name-0, then name-1. Only for the name DYJSHandler on API levels below Lollipop does
 * it request a 65536-byte stack in a new thread group.
 */
package com.weldevex.dyutils.threads;

import android.os.Build;

import com.weldevex.dylogger.DYLogger;

import java.util.concurrent.ThreadFactory;

public class DYThreadFactry implements ThreadFactory {
	private int mCounter = 0;
    private String mName = "";
    
    public DYThreadFactry(String name) {
    	mName = name;
	}
    
    @Override
    public Thread newThread(Runnable r) {
		Thread thread = null;   
		if (mName.equals( "DYJSHandler" ) && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			final long desiredStack = 65536L;
			DYLogger.d("Setting stack size to ", desiredStack, "bytes");
	        ThreadGroup group = new ThreadGroup("threadGroup");
	        thread = new Thread(group, r, mName + "-" + mCounter++, desiredStack);			
		}
		else{
			thread = new Thread(r, mName + "-" + mCounter++);
		}
		return thread;
    }
}
