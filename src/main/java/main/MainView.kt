package main

import listener.OnFragmentInteractionListener

/** The main screen, host of the app's pages. */
interface MainView : OnFragmentInteractionListener
