/*
 * Loads the vocabulary asset into two static collections shared by every screen: a map from
 * English word to meaning, and a list of [word, meaning] rows in file order. The first constructor
 * call with a Context fills them; later calls see a non-empty list and skip loading.
 */
package calmeto.kr.elementary800;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Pojo {



    /**
     * Lazily creates an instance with the no-arg constructor, which loads nothing.
     */
    private static Pojo getInstance() {
        if (_instance == null) {
            _instance = new Pojo();
        }
        return _instance;
    }


    private Context context;
    public Pojo(){}

    public Pojo(Context context) {
        this.context = context;


        String filePath = "els800.txt";
        File file = new File(filePath);
        if (engwordarray.size() <= 0) {

            BufferedReader br = null;
            try {
                inputStream = context.getResources().getAssets()
                        .open("ele800.txt");

                br = new BufferedReader(new InputStreamReader(inputStream),
                        6096);
                while ((line = br.readLine()) != null) {
                    // Each line needs at least three tab-separated fields: field 1 is the English
                    // word, field 2 its meaning, and field 0 is not used. A shorter line throws
                    // ArrayIndexOutOfBoundsException, which the IOException handler does not
                    // catch.
                    String[] tabStr = line.split("\\t");

                    Log.d("entrv", "" + tabStr[1]);
                    // A repeated English word overwrites its map entry but adds a second list row.
                    engwordmap.put(tabStr[1], tabStr[2]);
                    engwordarray.add(new String[]{tabStr[1], tabStr[2]});
                }
            } catch (IOException e) {
                Log.d("entrv", e.toString());
                e.printStackTrace();
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }


    }

    private static Pojo _instance;
    FileReader fileReader = null;
    InputStream inputStream;
    String line;
    int i = 0;
    static Map<String, String> engwordmap = new HashMap<String, String>();
    static ArrayList<String[]> engwordarray = new ArrayList<String[]>();


    /**
     * Returns the meaning for key and removes that entry from the shared map, so a second call
     * with the same key returns null; the list is left as it is.
     */
    public static Object getObjectForKey(String key) {
        Pojo pojo = Pojo.getInstance();
        Object object = engwordmap.get(key);
        engwordmap.remove(key);
        return object;
    }



}
