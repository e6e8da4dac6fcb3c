package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.os.AsyncTask;

/**
 * Computes how much of the scratch mask is cleared; sizes holds {width, height}.
 */
class ScratchRevealTask extends AsyncTask<Integer, Integer, Boolean> {
    final ScratchView scratchView;

    ScratchRevealTask(ScratchView view)
    {
        scratchView = view;
    }

    // Counts the cleared pixels of the mask and reports the scratched percentage
    protected Boolean doInBackground(Integer[] sizes)
    {
        int width = sizes[0].intValue();
        int height = sizes[1].intValue();
        // scratchView.pixels must hold at least width * height entries, or getPixels throws.
        scratchView.maskBitmap.getPixels(scratchView.pixels, 0, width, 0, 0, width, height);
        float total = width * height;
        float cleared = 0.0F;
        // Only pixels whose whole value is 0 count as cleared.
        for (int k = 0; k < total; k++)
            if (scratchView.pixels[k] == 0)
                cleared += 1.0F;
        int percent;
        if ((cleared >= 0.0F) && (total > 0.0F))
        {
            // Example: a 100 x 50 mask has 5000 pixels; with 1500 cleared this gives 30.
            percent = Math.round(cleared * 100.0F / total);
            publishProgress(new Integer[] { Integer.valueOf(percent) });
        }
        else
        {
            // A zero-sized mask yields 0 and publishes no progress.
            percent = 0;
        }
        return Boolean.valueOf(percent >= scratchView.finishPercent);
    }

    protected void onPostExecute(Boolean revealed)
    {
        super.onPostExecute(revealed);
        // The finished flag makes the finish callback fire at most once per view, even if several
        // tasks complete.
        if ((revealed.booleanValue()) && (!scratchView.finished))
        {
            scratchView.finished = true;
            // The listener must be a SlideAwardScratchListener, or the cast throws
            // ClassCastException.
            if (scratchView.scratchListener != null)
                ((SlideAwardScratchListener) scratchView.scratchListener).onScratchFinished(scratchView);
        }
    }

    protected void onProgressUpdate(Integer[] values)
    {
        super.onProgressUpdate(values);
        scratchView.progress = values[0].intValue();
        ScratchView.notifyProgress(scratchView);
    }
}
