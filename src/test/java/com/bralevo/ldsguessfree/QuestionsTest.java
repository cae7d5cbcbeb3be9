/*
 * Checks that the "Random" topic of Questions draws its words from the seven named categories in
 * the topics JSON, leaves out any other key, and comes back to its first word once all seven are
 * used.
 */
package com.bralevo.ldsguessfree;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /**
     * Each category has a single word, so seven calls must return a to g exactly once, and the
     * extra "Other" key's word x must never appear.
     */
    private static final String JSON = "[{\"Bible Prophets\": [\"a\"], \"Book of Mormon Heroes\": [\"b\"],"
            + " \"Latter-Day Leaders\": [\"c\"], \"Standard Works\": [\"d\"], \"Hymns\": [\"e\"],"
            + " \"Children's Songbook\": [\"f\"], \"Gospel Topics\": [\"g\"], \"Other\": [\"x\"]}]";

    @Test
    public void randomMergesTheSevenCategoriesAndWrapsAround() {
        Questions questions = new Questions(JSON, "Random");
        String first = questions.getQuestion();
        Set<String> seen = new HashSet<>(Set.of(first));
        for (int i = 1; i < 7; i++) {
            seen.add(questions.getQuestion());
        }
        assertEquals(Set.of("a", "b", "c", "d", "e", "f", "g"), seen);
        // The eighth call must repeat the first word, which shows that the sequence wraps after
        // seven.
        assertEquals(first, questions.getQuestion());
    }
}
