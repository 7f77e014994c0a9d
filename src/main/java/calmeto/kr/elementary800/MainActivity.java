/*
 * Runs the home screen: builds the shared word data, starts text-to-speech, loads banner,
 * quit-dialog and interstitial ads, and offers four buttons that reorder the static word list in
 * Pojo and then open a study screen. The list, study and game screens all read Pojo.engwordarray
 * by index, so the sort or shuffle done just before each start decides which word each position
 * shows. Back presses go through a quit dialog when one can be built.
 */
package calmeto.kr.elementary800;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class MainActivity extends AppCompatActivity {
    Pojo apojo = null;
    TextToSpeech myTTS;
    RbPreference pref;
    InterstitialAd interstitial;
    private AdView mAdView;
    private AdRequest mQuitAdRequest;
    private AdView mQuitLargeBannerAdView;
    private AdView mQuitMediumAdView;
    /**
     * Orders word rows by their English word (index 0) with the default locale's Collator, so
     * "apple" comes before "Banana", where plain String comparison would put the uppercase word
     * first.
     */
    private static final Comparator<String[]> myComparator = new Comparator<String[]>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(String[] object1, String[] object2) {
            return collator.compare(object1[0].toString(), object2[0].toString()); // 오름차 순

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Constructing Pojo fills its static collections only while they are still empty, so
        // coming back through onCreate adds no duplicate rows.
        apojo = new Pojo(MainActivity.this);

        Context ctx = getApplicationContext();
        myTTS = new TextToSpeech(ctx, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    // 언어 설정
                    myTTS.setLanguage(Locale.UK);
                }
            }
        });
        // TTS 실행하기 위해 API가 버전별로 처리를 다르게 한다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ttsGreater21("test");
        } else {
            ttsUnder20("test");
        }

        Random r = new Random();


        Set<String> keys = apojo.engwordmap.keySet();
        List<String> keys2 = new ArrayList<>(keys);
        // nextInt throws when given 0, so this line needs at least one word loaded into the map.
        String randomKey = keys2.get(r.nextInt(keys2.size()));

        Log.d("entrv", "" + apojo.engwordmap.get(randomKey));
        Log.d("entrv", "" + apojo.engwordmap.get(randomKey));
        Log.d("entrv", "" + apojo.engwordarray.get(0)[0]);

        pref = new RbPreference(this);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Builds the two quit-dialog ad views here, so they exist before the first back press.
        initQuitAdView();

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // 광고가 닫히면 다음 광고를 미리 불러온다.
                AdRequest request = new AdRequest.Builder().build();
                interstitial.loadAd(request);
            }
        });
        // Loads the first interstitial; the listener above loads the next one after each close.
        AdRequest request = new AdRequest.Builder().build();
        interstitial.loadAd(request);
    }

    private void initQuitAdView() {
        mQuitAdRequest = new AdRequest.Builder().build();
        mQuitMediumAdView = QuitAdDialogFactory.initAdView(this, AdSize.MEDIUM_RECTANGLE, mQuitAdRequest);
        mQuitLargeBannerAdView = QuitAdDialogFactory.initAdView(this, AdSize.LARGE_BANNER, mQuitAdRequest);
    }

    @Override
    public void onBackPressed() {
        // A null dialog falls back to the normal back behaviour.
        AlertDialog adDialog = QuitAdDialogFactory.makeDialog(this, mQuitMediumAdView, mQuitLargeBannerAdView);
        if (adDialog != null) {
            adDialog.show();
            // The shown dialog keeps the old medium view, so a fresh one is built for the next
            // back press; the large banner view is reused.
            mQuitMediumAdView = QuitAdDialogFactory.initAdView(this, AdSize.MEDIUM_RECTANGLE, mQuitAdRequest);
        } else {
            super.onBackPressed();
        }
    }

    public void startlistStudy(View v) {

        // Sorting here makes list row n and StudyActivity page n name the same word, since both
        // index this list.
        Collections.sort(apojo.engwordarray, myComparator);

        Intent studyIntent = new Intent(MainActivity.this, StudyListActivity.class);
        startActivity(studyIntent);
    }

    public void startGameActivity(View v) {

        // Sorting first and then shuffling with a time-based seed gives a new random order on each
        // start, and the game opens at page 0 of it.
        Collections.sort(apojo.engwordarray, myComparator);

        Intent studyIntent = new Intent(MainActivity.this, StudyGameActivity.class);

        //사전 Random or not Logic
        Random mRand = new Random();
        int rnd = mRand.nextInt(apojo.engwordarray.size());

        long seed = System.nanoTime();
        Collections.shuffle(apojo.engwordarray, new Random(seed));

        studyIntent.putExtra("pos", 0);
        startActivity(studyIntent);
    }

    public void startStudyRnd(View v) {

        Intent studyIntent = new Intent(MainActivity.this, StudyActivity.class);

        //사전 Random or not Logic
        Random mRand = new Random();
        int rnd = mRand.nextInt(apojo.engwordarray.size());

        long seed = System.nanoTime();
        // Shuffles without sorting, so each start shows a different order and page 0 is a random
        // word.
        Collections.shuffle(apojo.engwordarray, new Random(seed));

        studyIntent.putExtra("pos", 0);
        startActivity(studyIntent);
    }

    public void startStudy(View v) {

        // Restores alphabetical order, which an earlier random start may have changed, before
        // opening at the first word.
        Collections.sort(apojo.engwordarray, myComparator);

        Intent studyIntent = new Intent(MainActivity.this, StudyActivity.class);

        studyIntent.putExtra("pos", 0);
        startActivity(studyIntent);
    }

    @Override
    public void onPause() {
        // The engine is stopped and released on every pause; onCreate is the only place it is
        // created.
        if (myTTS != null) {
            myTTS.stop();  // not allowed after shutdown
            myTTS.shutdown();
        }
        super.onPause();
    }
    // 롤리팝 버전 이전의 TTS 실행
    private void ttsUnder20(String text) {
        // The pre-21 speak overload takes extra parameters as a string map, with the utterance id
        // under KEY_PARAM_UTTERANCE_ID.
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        myTTS.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    // 롤리팝 버전 이상의 TTS 실행
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // Uses this activity's hash code as the utterance id; QUEUE_FLUSH drops anything still
        // queued.
        String utteranceId=this.hashCode() + "";
        myTTS.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

}
