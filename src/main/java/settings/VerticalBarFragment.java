package settings;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Quick bar screen; its content lies outside this program part.
 */
public class VerticalBarFragment extends BaseFragment {
}
