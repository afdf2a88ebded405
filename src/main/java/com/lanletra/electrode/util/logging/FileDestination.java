/*
 * Writes formatted log entries to a file without blocking the caller. write converts the entry on
 * the calling thread and posts the text to a Handler on the shared LogHandlerThread. That thread
 * opens the file on first use and writes and flushes each entry in order. shutdown stops further
 * posting and queues a close behind the entries already sent.
 */
package com.lanletra.electrode.util.logging;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Log destination to a file.
 */
public class FileDestination implements Destination {

    private final LogMessageConverter mLogMessageConverter;
    private final LogToFileHandler mHandler;

    public FileDestination(String fileName) {
        this(fileName, new DefaultLogMessageConverter());
    }

    public FileDestination(String fileName, LogMessageConverter logMessageConverter) {
        mLogMessageConverter = logMessageConverter;
        mHandler = new LogToFileHandler(fileName);
    }

    /**
     * Set by shutdown so write stops enqueuing at once, before the handler has processed the
     * close.
     */
    private volatile boolean mStopped;

    public void shutdown() {
        mStopped = true;
        mHandler.shutdown();
    }

    @Override
    public void write(int level, String tag, String message, Throwable throwable) {
        if (!mStopped) {
            mHandler.enqueue(mLogMessageConverter.toString(level, tag, message, throwable));
        }
    }

    private static final int MSG_ENQUEUE = 0;
    private static final int MSG_SHUTDOWN = 1;

    public static class LogToFileHandler extends Handler {

        private Writer mWriter;
        private final String mFileName;
        /**
         * Touched only on the handler thread; once it is set, writeToFile ignores any message
         * still delivered.
         */
        private boolean mClosed;

        public LogToFileHandler(String fileName) {
            super(LogHandlerThread.get().getLooper());
            mFileName = fileName;
        }

        /**
         * A FileWriter built from a file name alone truncates an existing file rather than
         * appending to it.
         */
        private Writer getWriter() throws IOException {
            if (mWriter == null) {
                mWriter = new BufferedWriter(new FileWriter(mFileName));
            }

            return mWriter;
        }

        /**
         * Discards queued entries that have not run yet, then closes the writer; a failed close is
         * ignored, and mClosed still blocks later writes.
         */
        private void internalShutdown() {
            removeMessages(MSG_ENQUEUE);
            mClosed = true;
            if (mWriter != null) {
                try {
                    mWriter.close();
                    mWriter = null;
                } catch (IOException ignored) {
                }
            }
        }

        private void writeToFile(String message) {
            if (mClosed) {
                return;
            }
            // IOException is swallowed; if opening the file failed, mWriter stays null and the
            // next message tries to open it again.
            try {
                getWriter().write(message);
                mWriter.flush();
            } catch (IOException ignored) {
            }
        }

        public void enqueue(String message) {
            sendMessage(obtainMessage(MSG_ENQUEUE, message));
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ENQUEUE:
                    writeToFile((String) msg.obj);
                    break;
                case MSG_SHUTDOWN:
                    internalShutdown();
                    break;
            }
        }

        public void shutdown() {
            sendEmptyMessage(MSG_SHUTDOWN);
        }
    }
}
