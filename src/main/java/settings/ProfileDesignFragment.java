package settings;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Profile design screen; its content lies outside this program part.
 */
public class ProfileDesignFragment extends BaseFragment {
}
