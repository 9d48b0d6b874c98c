/*
 * Holds one generated multiple-choice question: its kind (TYPE_WORD or TYPE_LETTER), the source
 * WordData, the text shown to the player, the correct answer and the list of options.
 * QuizBuilder.buildQuizzes fills one per picked word, and every field stays mutable through its
 * setter.
 */
package com.obmebex.lms.enpirate.handler;

import com.obmebex.lms.enpirate.raw.WordData;

import java.util.List;

public class Quiz {

    /**
     * Type codes stored in type; buildQuizzes picks TYPE_LETTER for mixed-level words and
     * TYPE_WORD otherwise.
     */
    public static final int TYPE_WORD = 1;
    public static final int TYPE_LETTER = 2;

    /**
     * 类型(选词或选字母)
     */
    private int type;
    /**
     * 单词对象
     */
    private WordData wordData;
    /**
     * 问题
     */
    private String quiz;
    /**
     * 答案
     */
    private String answer;
    /**
     * 选项
     */
    private List<String> options;

    /**
     * The given options list is stored as it is, so later changes made through that reference show
     * up in this quiz.
     */
    public Quiz(int type, WordData word, String quiz, String answer, List<String> options) {
        this.type = type;
        this.wordData = word;
        this.quiz = quiz;
        this.answer = answer;
        this.options = options;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WordData getWordData() {
        return wordData;
    }

    public void setWordData(WordData wordData) {
        this.wordData = wordData;
    }

    public String getQuiz() {
        return quiz;
    }

    public void setQuiz(String quiz) {
        this.quiz = quiz;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
