package com.dorvania.yicamera.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the app's logcat output while the feedback screen is open, into a ring of 2000 lines
 * that the feedback upload writes out: lines[0..lineCount-1] until the ring has wrapped
 * (linesWrapped), after that lines[lineCount] is the oldest.
 */
public class LogcatCollector {
    public static final int SIZE = 2000;
    public static final String[] lines = new String[SIZE];
    public static volatile int lineCount = 0;
    public static volatile boolean linesWrapped = false;

    private static final LogcatCollector instance = new LogcatCollector();

    private Process process;
    private Thread reader;

    private LogcatCollector() {
    }

    public static LogcatCollector getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (reader != null) {
            return;
        }
        reader = new Thread(() -> {
            try {
                Process p = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                synchronized (LogcatCollector.this) {
                    if (reader != Thread.currentThread()) {
                        p.destroy();
                        return;
                    }
                    process = p;
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    lines[lineCount] = line;
                    if (lineCount + 1 >= SIZE) {
                        linesWrapped = true;
                    }
                    lineCount = (lineCount + 1) % SIZE;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, "LogcatCollector");
        reader.start();
    }

    public synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
        reader = null;
    }
}
