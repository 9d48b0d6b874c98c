/*
 * Calls QuizBuilder's static word loading, picking and quiz building directly, with no device,
 * across every category in UiDialogSelectWorld.CATEGORY_NAMES. The checks cover quiz shape per
 * level, balanced picks of ten words in two rounds of five, option picking that skips conflicting
 * words, a level-two swap for the person category, the limits of fetchWords, and lookup of word
 * data classes.
 */
package com.obmebex.lms.enpirate.handler;

import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lms.enpirate.raw.WordData;
import com.obmebex.lms.enpirate.ui.dialog.select.UiDialogSelectWorld;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class QuizBuilderTest {

    @Test
    public void everyCategoryAndLevelBuildsTenQuizzes() {
        for (String category : UiDialogSelectWorld.CATEGORY_NAMES) {
            for (int level = 1; level <= 3; level++) {
                List<WordData> words = QuizBuilder.loadWords(category, level);
                List<String> names = QuizBuilder.extractWords(words);
                // Level 3 builds letter quizzes whose quiz text hides one letter behind '_'.
                // Levels 1 and 2 build word quizzes whose three options all come from the loaded
                // names.
                List<Quiz> quizzes = QuizBuilder.buildQuizzes(words);
                assertEquals(category + level, 10, quizzes.size());
                for (Quiz quiz : quizzes) {
                    assertEquals(3, quiz.getOptions().size());
                    assertTrue(quiz.getOptions().contains(quiz.getAnswer()));
                    String word = quiz.getWordData().word;
                    if (level == 3) {
                        assertEquals(Quiz.TYPE_LETTER, quiz.getType());
                        // The quiz text keeps the word's length, so for cat shown as c_t the '_'
                        // is at index 1 and the answer must be "a".
                        int masked = quiz.getQuiz().indexOf('_');
                        assertEquals(word.length(), quiz.getQuiz().length());
                        assertEquals(String.valueOf(word.charAt(masked)), quiz.getAnswer());
                    } else {
                        assertEquals(Quiz.TYPE_WORD, quiz.getType());
                        assertTrue(names.containsAll(quiz.getOptions()));
                    }
                }
            }
        }
    }

    @Test
    public void balancedPicksNeverRepeatAndRoundsKeepLettersApart() {
        for (String category : UiDialogSelectWorld.CATEGORY_NAMES) {
            List<WordData> picked = QuizBuilder.pickBalancedWords(QuizBuilder.loadWords(category, 1));
            assertEquals(10, new HashSet<WordData>(picked).size());
            for (int round = 0; round < 2; round++) {
                Set<Character> letters = new HashSet<Character>();
                // Words 0-4 form round one and 5-9 round two; within each round the five first
                // letters must differ.
                for (WordData word : picked.subList(round * 5, round * 5 + 5)) {
                    letters.add(word.word.charAt(0));
                }
                assertEquals(category, 5, letters.size());
            }
        }
    }

    @Test
    public void conflictsAreNeverOffered() {
        List<String> words = Arrays.asList("cap", "cut", "cat", "dog", "pig", "hen");
        for (int i = 0; i < 50; i++) {
            // This repeats 50 times because the picks are random. "cap,cut" names the answer's
            // conflicts, so the options hold cat plus two distinct words from dog, pig and hen.
            List<String> options = QuizBuilder.pickOptions("cat", "cap,cut", words);
            assertTrue(options.contains("cat"));
            assertFalse(options.contains("cap"));
            assertFalse(options.contains("cut"));
            assertEquals(3, new HashSet<String>(options).size());
        }
    }

    @Test
    public void personLevelTwoSwapsTheFirstTwoWordsOfEachRound() {
        List<WordData> words = QuizBuilder.loadWords("person", 2);
        // The test relies on the latest loadWords call deciding the outcome: after the level 1
        // load the pick comes out plain, and after the second level 2 load it comes out swapped.
        // Reseeding with 7 and passing identical copies makes both picks draw the same words.
        QuizBuilder.loadWords("person", 1);
        RandomUtil.random.setSeed(7);
        List<WordData> plain = QuizBuilder.pickBalancedWords(new ArrayList<WordData>(words));
        QuizBuilder.loadWords("person", 2);
        RandomUtil.random.setSeed(7);
        List<WordData> swapped = QuizBuilder.pickBalancedWords(new ArrayList<WordData>(words));
        // Positions 0,1 and 5,6 trade places, so the first two words of round one and of round two
        // swap rounds.
        assertEquals(Arrays.asList(plain.get(5), plain.get(6), plain.get(2), plain.get(3), plain.get(4),
                plain.get(0), plain.get(1), plain.get(7), plain.get(8), plain.get(9)), swapped);
    }

    @Test
    public void fetchWordsDrawsFromBothLevelsAndKeepsTheQuizLevel() {
        List<String> all = QuizBuilder.extractWords(QuizBuilder.loadWords("animal", 3));
        List<WordData> fruit = QuizBuilder.loadWords("fruit", 1);
        // Four distinct words come back, all from the level 3 animal list, and asking for 1000
        // returns exactly that list's size.
        List<String> fetched = QuizBuilder.extractWords(new QuizBuilder().fetchWords("animal", 4));
        assertEquals(4, new HashSet<String>(fetched).size());
        assertTrue(all.containsAll(fetched));
        assertEquals(all.size(), new QuizBuilder().fetchWords("animal", 1000).size());
        // fruit was loaded before the fetches, and its level 1 quizzes still come out as word
        // quizzes.
        assertEquals(Quiz.TYPE_WORD, QuizBuilder.buildQuizzes(fruit).get(0).getType());
    }

    @Test
    public void unknownCategoryHasNoWordDataClass() {
        assertNull(QuizBuilder.findWordDataClass("nothing", 1));
        // Level 3 has no class here, even though loadWords("animal", 3) yields words in the tests
        // above.
        assertNull(QuizBuilder.findWordDataClass("animal", 3));
        assertEquals("WordDataAnimal1", QuizBuilder.findWordDataClass("animal", 1).getSimpleName());
    }
}
