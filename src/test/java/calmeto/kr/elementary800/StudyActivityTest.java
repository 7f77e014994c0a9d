/*
 * Tests StudyActivity as reached from both study buttons. In-order pages follow the words sorted
 * by spelling and speak the shown page's word. Shuffled pages follow Pojo.engwordarray, which
 * keeps every word once, in an order that is not sorted.
 */
package calmeto.kr.elementary800;

import static calmeto.kr.elementary800.MainActivityTest.assetRows;
import static calmeto.kr.elementary800.MainActivityTest.launch;
import static calmeto.kr.elementary800.MainActivityTest.open;
import static calmeto.kr.elementary800.MainActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest {

    @Test
    public void studyInOrderShowsTheSortedWordsAndSpeaksThePageWord() {
        StudyActivity study = open(launch(), R.id.studyBtn, StudyActivity.class);

        StudyFragment first = page(study, 0);
        assertEquals("apple", first.engtext.getText().toString());
        assertEquals("사과", first.kortext.getText().toString());

        StudyFragment second = page(study, 1);
        assertEquals("bag", second.engtext.getText().toString());
        assertEquals("가방", second.kortext.getText().toString());
        second.speakBtn.performClick();
        // The activity's tts field is read directly; Robolectric records the text last passed to
        // speak.
        assertEquals("bag", shadowOf(study.tts).getLastSpokenText());

        // The engine is kept before recreate(), because afterwards the field can name a new
        // engine. The old engine must be shut down when its activity is destroyed.
        TextToSpeech speech = study.tts;
        study.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(speech).isShutdown());
    }

    @Test
    public void shuffledStudyFollowsTheShuffledListAndKeepsEveryWord() throws Exception {
        StudyActivity study = open(launch(), R.id.studyRndBtn, StudyActivity.class);

        for (int pos = 0; pos < 2; pos++) {
            StudyFragment page = page(study, pos);
            assertEquals(Pojo.engwordarray.get(pos)[0], page.engtext.getText().toString());
            assertEquals(Pojo.engwordarray.get(pos)[1], page.kortext.getText().toString());
        }
        List<String> words = new ArrayList<>();
        for (String[] row : Pojo.engwordarray) {
            words.add(row[0]);
        }
        List<String> sorted = new ArrayList<>(words);
        Collections.sort(sorted);
        // With 30 words, a shuffle lands in sorted order once in 30! tries, so in practice this
        // check does not flake.
        assertNotEquals(sorted, words);
        // The count of distinct words equals both the asset row count and the list size, so the
        // shuffle neither drops nor repeats a word.
        assertEquals(assetRows().size(), new HashSet<>(words).size());
        assertEquals(words.size(), new HashSet<>(words).size());
    }
}
