/*
 * Holds the data for one home-page response as a plain mutable bean: two lists of content entries
 * plus one daily-mood block, which in turn holds a list of mood entries. Nothing is computed here.
 * Callers fill each part through setters and read it back through getters. Any part left unset
 * stays null, or 0 for int fields.
 */
package com.galrarix.iting.app.home.dto;

import java.util.List;

/**
 * 首页
 */
public class HomeMainDTO {

    /**
     * Both lists hold the same entry type, so a small entry differs from a large one only by the
     * list that holds it.
     */
    private List<contentDTO> smallList;
    private List<contentDTO> largeList;
    /**
     * The field has the same name as its type, dailyMoodDTO; Java keeps field and type names
     * apart, so this compiles.
     */
    private dailyMoodDTO dailyMoodDTO;

    public List<contentDTO> getSmallList() {
        return smallList;
    }

    public void setSmallList(List<contentDTO> smallList) {
        this.smallList = smallList;
    }

    public List<contentDTO> getLargeList() {
        return largeList;
    }

    public void setLargeList(List<contentDTO> largeList) {
        this.largeList = largeList;
    }

    public dailyMoodDTO getDailyMoodDTO() {
        return dailyMoodDTO;
    }

    /**
     * The parameter is named dailyMood, not dailyMoodDTO, so the bare assignment writes the field
     * without needing this.
     */
    public void setDailyMoodDTO(dailyMoodDTO dailyMood) {
        dailyMoodDTO = dailyMood;
    }

    /**
     * The nested classes are non-static inner classes with package access. Each instance needs an
     * enclosing HomeMainDTO, as in home.new dailyMoodDTO(), and code outside this package cannot
     * name them.
     */
    class dailyMoodDTO {
        /**
         * This is an int rather than a boolean, and it reads 0 until set.
         */
        private int is_daily_mood;
        private List<moodDTO> moodDTOList;

        public List<moodDTO> getMoodDTOList() {
            return moodDTOList;
        }

        public void setMoodDTOList(List<moodDTO> moodDTOList) {
            this.moodDTOList = moodDTOList;
        }

        public int getIs_daily_mood() {
            return is_daily_mood;
        }

        public void setIs_daily_mood(int is_daily_mood) {
            this.is_daily_mood = is_daily_mood;
        }

    }

    class moodDTO {
        private String mood_name;
        private String mood_icon;
        private int mood_type_id;

        public int getMood_type_id() {
            return mood_type_id;
        }

        public void setMood_type_id(int mood_type_id) {
            this.mood_type_id = mood_type_id;
        }

        public String getMood_name() {
            return mood_name;
        }

        public void setMood_name(String mood_name) {
            this.mood_name = mood_name;
        }

        public String getMood_icon() {
            return mood_icon;
        }

        public void setMood_icon(String mood_icon) {
            this.mood_icon = mood_icon;
        }
    }

    class contentDTO {
        private int healInfoId;
        private String healInfoName;
        private String author;
        private String content;
        private String htmlUrl;
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
        }

        public int getHealInfoId() {
            return healInfoId;
        }

        public void setHealInfoId(int healInfoId) {
            this.healInfoId = healInfoId;
        }

        public String getHealInfoName() {
            return healInfoName;
        }

        public void setHealInfoName(String healInfoName) {
            this.healInfoName = healInfoName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
