package anim;

/**
 * The four animations of a fragment transaction, as anim resource ids (0: none): enter and exit
 * when a fragment starts on top of another, popEnter and popExit when it is popped again.
 */
public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    /**
     * All four ids stay 0, so no transition runs an animation.
     */
    public FragmentAnimator() {
    }

    /**
     * The pop animations stay 0, so popping back runs none.
     */
    public FragmentAnimator(int enter, int exit) {
        this(enter, exit, 0, 0);
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public int getEnter() {
        return enter;
    }

    /**
     * The setters return this so calls chain, e.g. new FragmentAnimator().setEnter(a).setExit(b).
     */
    public FragmentAnimator setEnter(int enter) {
        this.enter = enter;
        return this;
    }

    public int getExit() {
        return exit;
    }

    public FragmentAnimator setExit(int exit) {
        this.exit = exit;
        return this;
    }

    public int getPopEnter() {
        return popEnter;
    }

    public FragmentAnimator setPopEnter(int popEnter) {
        this.popEnter = popEnter;
        return this;
    }

    public int getPopExit() {
        return popExit;
    }

    public FragmentAnimator setPopExit(int popExit) {
        this.popExit = popExit;
        return this;
    }
}
