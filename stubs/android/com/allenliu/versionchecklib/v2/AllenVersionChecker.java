/*
 * Stand-in for the CheckVersionLib update checker (com.allenliu.versionchecklib), which no
 * registry here serves. Only the members the app calls.
 */
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

import java.util.ArrayList;
import java.util.List;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();
    private final List<DownloadBuilder> missions = new ArrayList<>();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    public synchronized void add(DownloadBuilder builder) {
        missions.add(builder);
    }

    public synchronized void cancelAllMission() {
        for (DownloadBuilder builder : missions) {
            builder.cancel();
        }
        missions.clear();
    }
}
