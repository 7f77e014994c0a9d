/*
 * Tests the word list. Rows match the asset words sorted by spelling, and a row's thumb icon
 * toggles that word between "ok" and "notok" in RbPreference, keyed by the word, which a reopened
 * list shows. Tapping a row starts StudyActivity for a result on that row's page, and the list
 * scrolls to the page that the study screen hands back.
 */
package calmeto.kr.elementary800;

import static calmeto.kr.elementary800.MainActivityTest.assetRows;
import static calmeto.kr.elementary800.MainActivityTest.launch;
import static calmeto.kr.elementary800.MainActivityTest.open;
import static calmeto.kr.elementary800.MainActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyListActivityTest {

    private static int thumbOf(StudyListActivity list, int position) {
        // getView with a null convertView inflates a fresh row, so the icon shows the state the
        // adapter sets now and not a recycled view's.
        ImageView arrow = list.lv.getAdapter().getView(position, null, list.lv).findViewById(R.id.arrow);
        return shadowOf(arrow.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheSortedWordsAndTheThumbTogglesLearned() throws Exception {
        StudyListActivity list = open(launch(), R.id.listStudyBtn, StudyListActivity.class);

        List<String[]> rows = assetRows();
        // Sorted by String's natural, case-sensitive order of column 0, which the adapter's rows
        // must match.
        rows.sort(Comparator.comparing((String[] row) -> row[0]));
        assertEquals(rows.size(), list.lv.getAdapter().getCount());
        for (int i = 0; i < rows.size(); i++) {
            View item = list.lv.getAdapter().getView(i, null, list.lv);
            assertEquals(rows.get(i)[0], ((TextView) item.findViewById(R.id.title)).getText().toString());
            assertEquals(rows.get(i)[1], ((TextView) item.findViewById(R.id.date)).getText().toString());
        }

        RbPreference pref = new RbPreference(list);
        // One row view is clicked three times: thumbdown to ok, then notok, then ok again, so
        // "ball" ends as ok.
        ImageView arrow = list.lv.getAdapter().getView(2, null, list.lv).findViewById(R.id.arrow);
        assertEquals(R.drawable.thumbdown, thumbOf(list, 2));
        arrow.performClick();
        assertEquals(R.drawable.thumbup, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertEquals("ok", pref.getValue("ball", ""));
        arrow.performClick();
        assertEquals(R.drawable.thumbdown, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertEquals("notok", pref.getValue("ball", ""));
        arrow.performClick();

        // A new list instance reads the stored state. Row 2 shows thumbup, and row 3, never
        // tapped, keeps thumbdown.
        StudyListActivity reopened = Robolectric.buildActivity(StudyListActivity.class).setup().get();
        assertEquals(R.drawable.thumbup, thumbOf(reopened, 2));
        assertEquals(R.drawable.thumbdown, thumbOf(reopened, 3));
    }

    @Test
    public void tappedRowOpensItsWordAndTheListFollowsThePageShownBack() {
        StudyListActivity list = open(launch(), R.id.listStudyBtn, StudyListActivity.class);

        list.lv.performItemClick(null, 5, 5);
        ShadowActivity.IntentForResult forResult = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1001, forResult.requestCode);
        // The study screen is built from the same intent that the list sent, so page 5 must show
        // row 5 of the same list order.
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class, forResult.intent).setup().get();
        StudyFragment shown = page(study, 5);
        assertEquals(Pojo.engwordarray.get(5)[0], shown.engtext.getText().toString());

        page(study, 6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        study.finish();
        ShadowActivity shadowStudy = shadowOf(study);
        // The result comes back under the original request, and the list must then scroll so that
        // page 6 is its first visible row.
        shadowOf(list).receiveResult(forResult.intent, shadowStudy.getResultCode(), shadowStudy.getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(6, list.lv.getFirstVisiblePosition());

        // A swipe to the last page creates no page, and still hands that page back.
        list.lv.performItemClick(null, 28, 28);
        study = Robolectric.buildActivity(StudyActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page(study, 29);
        // Positions 0 to 29 cover the 30 words; -1 marks a missing extra.
        assertEquals(29, shadowOf(study).getResultIntent().getIntExtra("detailNowPosition", -1));
    }
}
