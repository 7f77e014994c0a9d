/*
 * Robolectric tests of the main screen, plus the helpers that the other test classes import.
 * launch starts MainActivity, which fills Pojo.engwordarray, and open taps a button and builds the
 * next screen from the recorded intent. page moves a pager and finds the fragment for a position,
 * and assetRows reads the word file directly as an independent reference. Every other test calls
 * launch before it reads Pojo.engwordarray.
 */
package calmeto.kr.elementary800;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity as the phone's launcher does, through the manifest's launcher entry. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher entry points anywhere other than MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Taps a main-screen button and starts the screen that it asks for. */
    static <T extends Activity> T open(MainActivity main, int buttonId, Class<T> screen) {
        main.findViewById(buttonId).performClick();
        // Takes the intent that the click recorded. A button that starts nothing leaves it null,
        // and the next line throws.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The pager's fragment for the page at position, after moving the pager there. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(AppCompatActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
        // Runs the work that the page change posted to the main looper, so the new page's fragment
        // is added before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        // The manager holds only the pages that the adapter keeps near the current one, so a
        // fragment is matched by its "pos" argument, not by its index in this list.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("pos") == position) {
                return (F) fragment;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Each tab-separated line gives columns 1 and 2 as {word, meaning}, the same shape as
     * Pojo.engwordarray rows. A line with fewer than three columns throws
     * ArrayIndexOutOfBoundsException.
     */
    static List<String[]> assetRows() throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("ele800.txt"), "UTF-8"));
        List<String[]> rows = new ArrayList<>();
        for (String line; (line = br.readLine()) != null; ) {
            String[] cols = line.split("\t");
            rows.add(new String[]{cols[1], cols[2]});
        }
        return rows;
    }

    @Test
    public void mainScreenShowsItsButtonsAndAdAndLoadsEveryWord() throws Exception {
        MainActivity activity = launch();

        assertEquals("순서대로 학습", ((Button) activity.findViewById(R.id.studyBtn)).getText().toString());
        assertEquals("무작위 학습", ((Button) activity.findViewById(R.id.studyRndBtn)).getText().toString());
        assertEquals("단어 목록", ((Button) activity.findViewById(R.id.listStudyBtn)).getText().toString());
        assertEquals("단어 퀴즈", ((Button) activity.findViewById(R.id.gameBtn)).getText().toString());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);

        List<String[]> rows = assetRows();
        assertEquals(30, rows.size());
        // Each asset row is looked for anywhere in the loaded list, so the check holds whatever
        // order the words were loaded in.
        assertEquals(rows.size(), Pojo.engwordarray.size());
        for (String[] row : rows) {
            boolean found = false;
            for (String[] loaded : Pojo.engwordarray) {
                found |= loaded[0].equals(row[0]) && loaded[1].equals(row[1]);
            }
            assertTrue(row[0], found);
        }
    }

    @Test
    public void quitDialogShowsTheAdAndQuitsOnlyOnItsQuitButton() {
        MainActivity activity = launch();

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getView() instanceof AdView);
        // Cancel closes the dialog without finishing the activity; idle() lets the dismissal run
        // before the checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back press gets a dialog with a new ad view, not the one in the first dialog.
        activity.onBackPressed();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // Needs a distinct dialog object, because QuitAdDialogFactory returns null for an ad view
        // that still has a parent.
        assertTrue(second != dialog && second.isShowing());
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getObjectForKeyGivesTheMeaningOnce() {
        launch();

        // The first lookup returns the meaning and the second returns null. A key answers only
        // once, so a caller must keep that first result.
        assertEquals("사과", Pojo.getObjectForKey("apple"));
        assertNull(Pojo.getObjectForKey("apple"));
    }
}
