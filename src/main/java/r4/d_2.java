package r4;

/** navigation3's SceneInfo under its shortened name: the back handler's info for the scene shown. */
public final class d_2 extends t4.f_2 {
    public final c_2 scene;

    public d_2(c_2 scene) {
        this.scene = scene;
    }
}
