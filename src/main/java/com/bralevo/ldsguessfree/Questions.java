/*
 * Builds a shuffled word list for one category from JSON text. getQuestion then deals the words
 * out in a loop that goes back to the start after the last one. The JSON must be an array whose
 * first object maps each category name to an array of strings; the category "Random" merges seven
 * fixed categories instead.
 */
package com.bralevo.ldsguessfree;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Questions {
    private ArrayList<String> words;
    /**
     * Index of the next word to return; it stays in the range 0 to words.size()-1 whenever the
     * list is not empty.
     */
    private int current;

    public Questions(String json, String category) {
        words = new ArrayList<String>();
        current = 0;

        JSONArray jsonArray;
        JSONObject jsonObj;
        JSONArray jArray;
        try {
            jsonArray = new JSONArray(json);
            jsonObj = jsonArray.getJSONObject(0);
            // compareTo is called on category, so it must not be null. A name missing from the
            // object throws JSONException, which is caught below.
            if(category.compareTo("Random") != 0) {
                jArray = jsonObj.getJSONArray(category);
                for (int i = 0; i < jArray.length(); i++) {
                    words.add(jArray.getString(i));
                }
            } else {
                jArray = jsonObj.getJSONArray("Bible Prophets");
                for (int i = 0; i < jArray.length(); i++) {
                    words.add(jArray.getString(i));
                }
                jArray = jsonObj.getJSONArray("Book of Mormon Heroes");
                for (int i = 0; i < jArray.length(); i++) {
                    words.add(jArray.getString(i));
                }
                jArray = jsonObj.getJSONArray("Latter-Day Leaders");
                for (int i = 0; i < jArray.length(); i++) {
                    words.add(jArray.getString(i));
                }
                jArray = jsonObj.getJSONArray("Standard Works");
                for (int i = 0; i < jArray.length(); i++) {
                    words.add(jArray.getString(i));
                }
                jArray = jsonObj.getJSONArray("Hymns");
                for (int i = 0; i < jArray.length(); i++) {
                    words.add(jArray.getString(i));
                }
                jArray = jsonObj.getJSONArray("Children's Songbook");
                for (int i = 0; i < jArray.length(); i++) {
                    words.add(jArray.getString(i));
                }
                jArray = jsonObj.getJSONArray("Gospel Topics");
                for (int i = 0; i < jArray.length(); i++) {
                    words.add(jArray.getString(i));
                }
            }

            // Shuffling happens inside the try, so if parsing fails partway the list keeps the
            // words already added, in file order and unshuffled.
            Collections.shuffle(words);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean hasNext() {
        // True while the cursor is not on the last word. With an empty list, size-1 is -1, so it
        // is false.
        if(current < (words.size()-1)) {
            return true;
        } else {
            return false;
        }
    }

    public void nextQuestion() {
        if(hasNext()) {
            current++;
        } else {
            // Wraps around: with 3 words, the cursor goes 0, 1, 2, 0, 1, and so on, so words
            // repeat once the list is used up.
            current = 0;
        }
    }

    public String getQuestion() {
        // Throws IndexOutOfBoundsException if the list is empty, for example when the category
        // array is empty or parsing failed before any word was added.
        String q = words.get(current);
        nextQuestion();
        return q;
    }
}
