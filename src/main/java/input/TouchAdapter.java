package input;

/**
 * Touch listener whose touchDown claims the touch, so drags reach it (the libGDX ClickListener).
 */
public class TouchAdapter extends ClickListener {
}
