package listener

/** What an activity must be to host the app's fragments. */
interface OnFragmentInteractionListener
