/*
 * Plain holder for one offer: an id, links, image and logo names, the app name, two
 * question-and-answer pairs and a download link, all as public, mutable strings.
 */
package com.ralrorex.ralrorexThumb2Thief.db;

/**
 * One offer of the home screen pager, as the "offers" reply lists it.
 */
public final class AppItem
{
    public String id;
    public String link;
    public String mainDetailsImg;
    public String appName;
    public String firstQuestion;
    public String appLogoName;
    public String firstAnswer;
    public String secondQuestion;
    public String secondAnswer;
    public String downloadLink;

    /**
     * Every parameter is a String, so a swapped argument compiles silently; note that appLogoName
     * comes between firstQuestion and firstAnswer.
     */
    public AppItem(String id, String link, String mainDetailsImg, String appName, String firstQuestion,
                   String appLogoName, String firstAnswer, String secondQuestion, String secondAnswer, String downloadLink)
    {
        this.id = id;
        this.link = link;
        this.mainDetailsImg = mainDetailsImg;
        this.appName = appName;
        this.firstQuestion = firstQuestion;
        this.appLogoName = appLogoName;
        this.firstAnswer = firstAnswer;
        this.secondQuestion = secondQuestion;
        this.secondAnswer = secondAnswer;
        this.downloadLink = downloadLink;
    }
}
