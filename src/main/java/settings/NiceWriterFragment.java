package settings;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Nice writer screen; its content lies outside this program part.
 */
public class NiceWriterFragment extends BaseFragment {
}
