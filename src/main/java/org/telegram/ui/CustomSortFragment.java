package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Custom tabs sort screen; its content lies outside this program part.
 */
public class CustomSortFragment extends BaseFragment {
}
