/*
 * Hosts the quiz pager. The adapter makes a fresh StudyGameFragment for each position, with that
 * position as its "pos" argument, and the pager opens on the position passed in the intent.
 * Pojo.engwordarray must already be filled, since its size is the page count.
 */
package calmeto.kr.elementary800;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * The word quiz: one StudyGameFragment per row of Pojo.engwordarray, starting on the "pos" extra.
 */
public class StudyGameActivity extends AppCompatActivity {

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);

        pager = findViewById(R.id.pager);
        pager.setAdapter(new GameAdapter(getSupportFragmentManager()));
        // getExtras() is null when the intent has no extras. ViewPager clamps an out-of-range
        // position into 0..count-1.
        pager.setCurrentItem(getIntent().getExtras().getInt("pos"));
    }

    public class GameAdapter extends FragmentStatePagerAdapter {

        public GameAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return Pojo.engwordarray.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frag = new StudyGameFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pos", position);
            frag.setArguments(bundle);
            return frag;
        }
    }
}
