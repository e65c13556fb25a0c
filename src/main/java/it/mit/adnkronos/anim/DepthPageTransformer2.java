package it.mit.adnkronos.anim;

/**
 * The depth effect with a deeper rise: the incoming page starts from half its size.
 */
public class DepthPageTransformer2 extends DepthPageTransformer {
    public DepthPageTransformer2() {
        super(0.5f);
    }
}
