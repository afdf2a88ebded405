package com.miroro.sparkdriver.data.model.trip;

/**
 * The data class for the Validation Task resources.
 */
public final class TaskValidationResources {

    /**
     * The declaration for the image icon to be used.
     */
    private final int img;

    public final int getImg() {
        return img;
    }

    /**
     * The declaration for the title string to be used.
     */
    private final int title;

    public final int getTitle() {
        return title;
    }

    /**
     * The declaration for the subtitle string to be used.
     */
    private final int subTitle;

    public final int getSubTitle() {
        return subTitle;
    }

    /**
     * The declaration for the not verified string to be used.
     */
    private final int notVerifiedText;

    public final int getNotVerifiedText() {
        return notVerifiedText;
    }

    /**
     * The declaration for the verified string to be used.
     */
    private final int verifiedText;

    public final int getVerifiedText() {
        return verifiedText;
    }

    /**
     * Instantiates a new Validation Task Resources.
     *
     * @param img             the img
     * @param title           The title of the task
     * @param subTitle        The sub title of the task
     * @param notVerifiedText The text to be displayed on Verify button
     * @param verifiedText    THe text to be displayed when verified
     */
    public TaskValidationResources(int img,
                                   int title,
                                   int subTitle,
                                   int notVerifiedText,
                                   int verifiedText) {

        // Values are stored as given with no checks; zero is accepted for any of them.
        this.img = img;
        this.title = title;
        this.subTitle = subTitle;
        this.notVerifiedText = notVerifiedText;
        this.verifiedText = verifiedText;
    }

    /**
     * Equal only when all five ints match.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TaskValidationResources) {
                TaskValidationResources resources = (TaskValidationResources) o;
                if (img == resources.img && title == resources.title && subTitle == resources.subTitle
                        && notVerifiedText == resources.notVerifiedText && verifiedText == resources.verifiedText) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Base-31 polynomial over the fields in declaration order; (1,2,3,4,5) gives
        // ((((1*31+2)*31+3)*31+4)*31+5) = 986115. Large values wrap silently.
        return (((img * 31 + title) * 31 + subTitle) * 31 + notVerifiedText) * 31 + verifiedText;
    }

    @Override
    public String toString() {
        return new StringBuilder("TaskValidationResources(img=").append(img).append(", title=").append(title)
                .append(", subTitle=").append(subTitle).append(", notVerifiedText=").append(notVerifiedText)
                .append(", verifiedText=").append(verifiedText).append(")").toString();
    }
}
