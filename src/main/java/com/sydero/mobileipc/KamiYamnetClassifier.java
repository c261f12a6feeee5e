package com.sydero.mobileipc;

import android.content.Context;

/**
 * Stand-in for the YAMNet cry classifier (a TensorFlow Lite model and its runtime, neither of
 * which is in this build): load() answers false, so KamiCryMonitor uses its RMS-only fallback;
 * feedSamples classifies nothing.
 */
public class KamiYamnetClassifier {

    /** One classification over the samples fed so far. */
    public static class Result {
        public final boolean isCry;
        public final float maxCryScore;

        public Result(boolean isCry, float maxCryScore) {
            this.isCry = isCry;
            this.maxCryScore = maxCryScore;
        }
    }

    private boolean loaded = false;

    /** @return whether the model is ready; always false here, as no model runtime exists. */
    public boolean load(Context context) {
        loaded = false;
        return loaded;
    }

    public void reset() {
    }

    /** @return null while no classification is available. */
    public Result feedSamples(float[] samples, int sampleCount) {
        return null;
    }

    public void destroy() {
        loaded = false;
    }
}
