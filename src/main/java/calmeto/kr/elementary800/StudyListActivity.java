/*
 * Lists every word of Pojo.engwordarray with its meaning and a thumb icon for a per-word learned
 * flag, kept in RbPreference under the English word. Tapping a row opens StudyActivity at that
 * row's index with request code 1001. The page the user left there comes back as the result and
 * scrolls the list to it. Row n and page n name the same word because both index the same static
 * list, which nothing here reorders.
 */
package calmeto.kr.elementary800;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class StudyListActivity extends AppCompatActivity {

    ListView lv;
    RbPreference pref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_list);

        pref = new RbPreference(getApplicationContext());

        lv = findViewById(R.id.listView);
        lv.setVerticalFadingEdgeEnabled(true); // 위 아래로 흐려지게 하고 싶지 않으면 false
        adapter = new CustomListAdapter(this);
        lv.setAdapter(adapter);


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StudyListActivity.this, StudyActivity.class);

                intent.putExtra("pos", position);
                // Request code 1001 lets onActivityResult tell this launch's result apart.
                startActivityForResult(intent, 1001);


            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // StudyActivity hands back the page shown; the list moves to that word's row.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            lv.setSelection(data.getIntExtra("detailNowPosition", 0));
        }
    }

    CustomListAdapter adapter;

    class CustomListAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;

        public CustomListAdapter(StudyListActivity activity) {
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            Log.d("entrv", "StudyListActivity onCreate"+Pojo.engwordarray.size());
            return Pojo.engwordarray.size();
        }



        public Object getItem(int position) {
            // Rows are identified by index alone; getView reads the word itself from the static
            // list.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        public View getView(final int position, View convertView, ViewGroup parent) {
            
            View listItem = convertView;
            
            Log.d("entrv", "StudyListActivity onCreate"+Pojo.engwordarray.get(position)[0]);

            if (listItem == null) {
                // Inflates only when no recycled row is offered; a recycled row gets its text,
                // icon and listener set again below.
                listItem = layoutInflater.inflate(R.layout.list_item, null);
            }

            ImageView thumb = listItem.findViewById(R.id.thumb);
            TextView tvTitle = listItem.findViewById(R.id.title);
            TextView tvMeaning = listItem.findViewById(R.id.date);
            final ImageView learnedThumb = listItem.findViewById(R.id.arrow);
            // 단어별 학습 완료 여부
            String learnedState = pref.getValue((Pojo.engwordarray.get(position)[0]), "");


            // Only the exact value "ok" counts as learned; both the "" default for a word never
            // toggled and "notok" show thumbdown.
            if (learnedState.equals("ok")) {
                Log.d("entrv", "k778=>" + learnedState);
                learnedThumb.setImageResource(R.drawable.thumbup);
            } else {
                learnedThumb.setImageResource(R.drawable.thumbdown);

            }

            // 리스너 등록
            learnedThumb.setOnClickListener(new View.OnClickListener(){


                @Override
                public void onClick(View view) {
                    // Toggles between "ok" and "notok". The listener is replaced on each getView,
                    // so a recycled row always acts on its current position.
                    if ((pref.getValue(Pojo.engwordarray.get(position)[0], "")).equals("ok")) {
                        // Writing "notok" instead of removing the key still reads as not learned
                        // in the check above.
                        pref.put(Pojo.engwordarray.get(position)[0], "notok");
                        learnedThumb.setImageResource(R.drawable.thumbdown);

                    } else {
                        pref.put(Pojo.engwordarray.get(position)[0], "ok");
                        learnedThumb.setImageResource(R.drawable.thumbup);
                    }





                }

            });




            // Column 0 is the English word and column 1 its meaning.
            tvTitle.setText(Pojo.engwordarray.get(position)[0]);
            tvMeaning.setText(Pojo.engwordarray.get(position)[1]);

            return listItem;
        }
    }

}
