package calmeto.kr.elementary800;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Builds the back key's quit dialog, which shows an ad: the medium rectangle in portrait and the
 * large banner in landscape.
 */
public class QuitAdDialogFactory {

    public static AdView initAdView(Context context, AdSize adSize, AdRequest adRequest) {
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.loadAd(adRequest);
        return adView;
    }

    /**
     * Returns null when the ad view is missing or still sits in an earlier dialog, so the caller
     * falls back to the default back behaviour.
     */
    public static AlertDialog makeDialog(final Activity activity, AdView medium, AdView largeBanner) {
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        AdView adView = landscape ? largeBanner : medium;
        if (adView == null || adView.getParent() != null) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.quit_message)
                .setView(adView)
                .setPositiveButton(R.string.quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
