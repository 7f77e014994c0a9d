/*
 * Tests the quiz screen. Each page shows its word in qa with four choices, as1 to as4, and a tap
 * toasts whether the choice text equals the word's meaning. The speak button plays the word's mp3
 * from the app's assets through a MediaPlayer, or toasts when no such file exists.
 */
package calmeto.kr.elementary800;

import static calmeto.kr.elementary800.MainActivityTest.launch;
import static calmeto.kr.elementary800.MainActivityTest.open;
import static calmeto.kr.elementary800.MainActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StudyGameActivityTest {

    @Test
    public void quizAsksEachWordAndJudgesTheTappedMeaning() {
        StudyGameActivity game = open(launch(), R.id.gameBtn, StudyGameActivity.class);

        StudyGameFragment first = page(game, 0);
        String[] row = Pojo.engwordarray.get(0);
        assertEquals(row[0], first.qa.getText().toString());
        boolean offersItsMeaning = false;
        // All four choices are tapped on the same page, so the page must judge repeated taps. Each
        // toast is checked against that choice's own text.
        for (TextView choice : new TextView[]{first.as1, first.as2, first.as3, first.as4}) {
            boolean right = choice.getText().toString().equals(row[1]);
            offersItsMeaning |= right;
            choice.performClick();
            assertEquals(right ? "정답입니다." : "오답입니다..", ShadowToast.getTextOfLatestToast());
        }
        // At least one of the four choices must carry the meaning.
        assertTrue(offersItsMeaning);

        StudyGameFragment second = page(game, 1);
        assertEquals(Pojo.engwordarray.get(1)[0], second.qa.getText().toString());
    }

    @Test
    public void speakButtonPlaysTheWordsMp3OrSaysThereIsNone() throws Exception {
        // Robolectric's MediaPlayer plays only what it has media info for; a source is named by
        // its offset in the app's package, which tells one asset from another.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        StudyGameActivity game = open(launch(), R.id.gameBtn, StudyGameActivity.class);
        StudyGameFragment first = page(game, 0);

        first.speakBtn.performClick();
        // A word w maps to the asset en/w.mp3. Comparing by start offset confirms that the player
        // got that file and not another.
        AssetFileDescriptor mp3 = game.getAssets().openFd("en/" + Pojo.engwordarray.get(0)[0] + ".mp3");
        assertEquals(DataSource.toDataSource("asset@" + mp3.getStartOffset()), shadowOf(first.music).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first.music).getState());
        // No toast is shown when the file exists.
        assertNull(ShadowToast.getTextOfLatestToast());

        // engWord is read at tap time. Setting it to a word with no asset sends the next tap down
        // the missing-file path, which must end in a toast and not an exception.
        first.engWord = "nosuchword";
        first.speakBtn.performClick();
        assertEquals("해당 단어는 소리를 지원하지 않습니다.", ShadowToast.getTextOfLatestToast());
    }
}
