/*
 * Builds word quizzes from the word lists of a category. loadWords instantiates the generated
 * WordData classes found by findWordDataClass, and records the category and level in static fields
 * as it does so. buildQuizzes then takes ten words spread across starting letters through
 * pickBalancedWords, and turns each one into a quiz. Depending on that recorded level, a quiz
 * either asks for the whole word among other words from the list, or asks for one masked letter
 * among look-alike letters. Because that state is static and shared, loadWords must run before
 * buildQuizzes.
 */
package com.obmebex.lms.enpirate.handler;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lms.enpirate.raw.WordData;
import com.obmebex.lms.enpirate.raw.WordDataBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizBuilder {

    /**
     * Levels 1 and 2 name a WordData class suffix, while LEVEL_MIXED merges the lists of both.
     */
    public static final int LEVEL_BASE = 1;
    public static final int LEVEL_ADVANCE = 2;
    public static final int LEVEL_MIXED = 3;
    /**
     * Number of words per buildQuizzes call, split evenly into ROUND_COUNT rounds (10 / 2 = 5
     * words per round).
     */
    public static final int TOTAL_WORD_COUNT = 10;

    /**
     * Set by loadWords and read by pickBalancedWords and buildQuizzes, so they stay null until
     * loadWords has run once.
     */
    private static String currentCategory;
    private static int currentType;

    private static final String RAW_PACKAGE = "com.obmebex.lms.enpirate.raw";
    private static final int ANSWER_OPTION_COUNT = 3; // 选词答案的选项数量
    private static final int LETTER_OPTION_COUNT = 2; // 选字母干扰字母选项数量
    private static final int ROUND_COUNT = 2; // 轮数

    /**
     * Maps each lowercase letter a to z to the wrong letters offered in a letter quiz.
     */
    private static final HashMap<String, List<String>> LETTER_CONFUSIONS = new HashMap<String, List<String>>() {
        {
            put("a", Arrays.asList("e", "i", "o", "u"));
            put("b", Arrays.asList("p", "f", "d", "m"));
            put("c", Arrays.asList("k", "d", "f", "g"));
            put("d", Arrays.asList("b", "p", "q", "t"));
            put("e", Arrays.asList("a", "i", "o", "u"));
            put("f", Arrays.asList("k", "h", "b"));
            put("g", Arrays.asList("j", "k", "h"));
            put("h", Arrays.asList("g", "k", "n"));
            put("i", Arrays.asList("l", "e", "o", "a"));
            put("j", Arrays.asList("g", "k", "q"));
            put("k", Arrays.asList("c", "h", "g"));
            put("l", Arrays.asList("i", "t", "n"));
            put("m", Arrays.asList("n", "w"));
            put("n", Arrays.asList("m", "w", "d", "h"));
            put("o", Arrays.asList("a", "e", "i", "u"));
            put("p", Arrays.asList("b", "q", "d", "o"));
            put("q", Arrays.asList("o", "p", "d", "b"));
            put("r", Arrays.asList("i", "l"));
            put("s", Arrays.asList("z", "x", "c"));
            put("t", Arrays.asList("d", "g", "l"));
            put("u", Arrays.asList("v", "a", "e", "o"));
            put("v", Arrays.asList("u", "b", "w"));
            put("w", Arrays.asList("v", "u", "m"));
            put("x", Arrays.asList("s", "k"));
            put("y", Arrays.asList("w", "v", "i"));
            put("z", Arrays.asList("s", "x", "y"));
        }
    };

    /**
     * size words of the category (fewer when it has fewer), drawn at random from its level 1 and 2
     * words. The category and level that buildQuizzes uses stay as they were.
     */
    public List<WordData> fetchWords(String category, int size) {
        // loadWords overwrites the shared category and level as a side effect, so they are saved
        // here and restored afterwards.
        String savedCategory = currentCategory;
        int savedType = currentType;
        List<WordData> words = loadWords(category, LEVEL_MIXED);
        currentCategory = savedCategory;
        currentType = savedType;
        return CollectionUtil.randomSubset(words, size);
    }

    /**
     * 载入所有单词
     *
     * @param category
     * @param level
     * @return
     */
    public static List<WordData> loadWords(String category, int level) {

        List<WordData> rawWordData = new ArrayList<WordData>();
        // Only used by the single-level branch; if no class matches, it stays null, and
        // newInstance then throws a NullPointerException that the catches below do not handle.
        Class clazz = findWordDataClass(category, level);

        // 当前操作的单词类别和等级（供出题使用）
        currentCategory = category;
        // Recorded before any reading, so the level picks the quiz type and the category drives
        // the person swap later on.
        currentType = level;

        Class baseClass = findWordDataClass(category, LEVEL_BASE);
        Class advanceClass = findWordDataClass(category, LEVEL_ADVANCE);

        // 读取所有单词
        if(level == LEVEL_MIXED){
            // Mixed level concatenates the level 1 list followed by the level 2 list.
            try {
                rawWordData.addAll( ( (WordDataBase)baseClass.newInstance() ).list );
                rawWordData.addAll( ( (WordDataBase)advanceClass.newInstance() ).list );
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                rawWordData.addAll(( (WordDataBase)clazz.newInstance() ).list);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        return rawWordData;
    }

    /**
     * 根据分类及等级查单词数据类
     *
     * @param category
     * @param level
     * @return
     */
    public static Class findWordDataClass(String category, int level) {

        Class result = null;
        String catPrefix;

        try {
            // Capitalises only the first character, e.g. "animal" with level 1 gives
            // "com.obmebex.lms.enpirate.raw.WordDataAnimal1". A null or empty category throws
            // inside the try, and the method returns null.
            catPrefix = category.substring(0, 1).toUpperCase()
                    + category.substring(1, category.length());

            result = Class.forName(RAW_PACKAGE + "." + "WordData" + catPrefix + level);
        } catch (Exception e) {
            // Outside debug builds a failed lookup is silent and only shows up as a null return.
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static List<String> getConfusableLetters(String letter) {

        List<String> wrongAnswers = new ArrayList<String>();
        // The lookup is lowercased, so "H" uses the "h" entry; a character with no entry, such as
        // a digit, yields null and addAll throws.
        wrongAnswers.addAll(LETTER_CONFUSIONS.get(letter.toLowerCase()));

        // Asks for LETTER_OPTION_COUNT (2) of the copied letters; together with the answer this
        // gives the three letter-quiz options.
        return CollectionUtil.randomSubset(wrongAnswers, LETTER_OPTION_COUNT);
    }

    public static List<String> pickOptions(String answer, String conflicts, List<String> rawWords) {

        List<String> result;

        // 无词汇对照数据
        if (conflicts.equals("")) {
            result = CollectionUtil.randomSubsetWith(rawWords, ANSWER_OPTION_COUNT, Arrays.asList(answer));
        } else {
            List<String> originalList = new ArrayList<String>();
            // Conflicts are comma-separated and only the whole string is trimmed, so "cap, bat"
            // keeps " bat" with its leading space; for answer "cat" and conflicts "cap,bat" the
            // excluded list is cap, bat, cat, two other words are drawn and "cat" is appended
            // last.
            originalList.addAll(Arrays.asList(conflicts.trim().split(",")));
            originalList.add(answer);

            result = CollectionUtil.randomSubsetWithout(rawWords, ANSWER_OPTION_COUNT - 1, originalList);
            result.add(answer);
        }

        return result;
    }

    public static List<WordData> pickBalancedWords(List<WordData> wordList) {

        List<WordData> result = new ArrayList<WordData>();
        Map<String, List<WordData>> sortedWords = new HashMap<>();
        List<String> keyLetters = new ArrayList<String>();
        String key;
        WordData pickedWord;
        List<String> availableLetters;

        // Groups words by their first character, which is case-sensitive, and keeps the letters in
        // first-seen order.
        for (WordData word : wordList) {
            key = word.word.substring(0, 1);
            if (!keyLetters.contains(key)) {
                keyLetters.add(key);
            }
            if (!sortedWords.containsKey(key)) {
                sortedWords.put(key, new ArrayList<WordData>());
            }
            sortedWords.get(key).add(word);
        }

        // 保证每一轮单词数量固定
        for (int i = 0; i < ROUND_COUNT; i++) {
            availableLetters = new ArrayList<>();

            for (int j = 0; j < TOTAL_WORD_COUNT / ROUND_COUNT; j++) { // 由轮数决定每轮单词数
                if (availableLetters.size() == 0) {
                    availableLetters.addAll(keyLetters);
                }

                String letter = RandomUtil.pick(availableLetters);
                availableLetters.remove(letter);
                pickedWord = RandomUtil.pick(sortedWords.get(letter));

                // 保证单个单词不被重复选择
                sortedWords.get(letter).remove(pickedWord);
                if (sortedWords.get(letter).size() == 0) {
                    keyLetters.remove(letter);
                }

                result.add(pickedWord);
            }
        }

        // 人物类等级2：交换两轮中的前两个单词
        if (currentCategory.equals("person") && currentType == LEVEL_ADVANCE) {
            WordData stashedWord;

            for (int i = 0; i < 2; i++) {
                stashedWord = result.get(i);
                result.set(i, result.get(i + TOTAL_WORD_COUNT / ROUND_COUNT));
                result.set(i + TOTAL_WORD_COUNT / ROUND_COUNT, stashedWord);
            }
        }

        return result;
    }

    public static List<String> extractWords(List<WordData> wordData) {

        List<String> result = new ArrayList<String>();
        for (WordData word : wordData) {
            result.add(word.word);
        }

        return result;
    }

    /**
     * 构建出题
     *
     * @param wordData 单词数据
     * @return 题目
     */
    public static List<Quiz> buildQuizzes(List<WordData> wordData) {

        List<WordData> wordList = pickBalancedWords(wordData);
        // The distractor pool is the full input list, not only the ten picked words.
        List<String> words = extractWords(wordData);
        List<Quiz> quizList = new ArrayList<Quiz>();

        for (WordData word : wordList) {

            // 问题类型
            int type = currentType == LEVEL_MIXED ? Quiz.TYPE_LETTER : Quiz.TYPE_WORD;
            String quizzed;
            String answer;
            List<String> options = new ArrayList<String>();

            switch (type) {
                // 选词
                case Quiz.TYPE_WORD: {
                    options = pickOptions(word.word, word.conflicts, words);
                    quizzed = answer = word.word;
                    break;
                }
                // 选字母
                case Quiz.TYPE_LETTER: {
                    // numbers holds 1-based letter positions, for example "1,3"; for "ship" with
                    // "2" picked, index 1 gives answer "h", options h plus two of g, k, n, and the
                    // shown text "s_ip".
                    String[] digits = word.numbers.trim().split(",");
                    int letterIndex = Integer.parseInt(RandomUtil.pickFromArray(digits)) - 1;
                    quizzed = word.word.charAt(letterIndex) + "";
                    answer = quizzed;
                    options.add(quizzed);
                    options.addAll(getConfusableLetters(quizzed));
                    quizzed = word.word.substring(0, letterIndex) + "_" + word.word.substring(letterIndex + 1); // 遮罩住选项字母
                    break;
                }
                default: {
                    quizzed = answer = word.word;
                    break;
                }
            }

            // The answer would otherwise sit at a fixed position: first in letter quizzes, and
            // last in word quizzes that have conflicts.
            CollectionUtil.shuffle(options);

            Quiz quiz = new Quiz(type, word, quizzed, answer, options);
            quizList.add(quiz);
        }

        return quizList;
    }
}
