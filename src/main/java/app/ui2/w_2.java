package app.ui2;

/** A float producer under its shortened name: the pull-to-refresh indicator reads its progress through it. */
public interface w_2 {
    float invoke();
}
