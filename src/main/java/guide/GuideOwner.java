package guide;

/**
 * What shows a guide and can close it.
 */
interface GuideOwner {

    /**
     * Closes the guide this owner shows.
     */
    void dismiss();
}
