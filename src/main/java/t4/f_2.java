package t4;

/** navigationevent's NavigationEventInfo under its shortened name: what a back handler tells of its page. */
public abstract class f_2 {
}
