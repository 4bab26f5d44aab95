/*
 * Keeps ad unit ID strings in the AdMob publisher/unit format, mostly as banner and interstitial
 * pairs for each camera or face theme, plus one rewarded unit. Every field is public static and
 * not final, so any class can read or reassign a value at runtime, and every later reader in the
 * same process sees the change.
 */
package com.ht.camera;

public class SoundsIds {

	public static String faceChangerBanner = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String faceChangerInterstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * The single rewarded unit; it shares the dinosaurCamera prefix with the banner and
	 * interstitial pair declared a few lines below.
	 */
	public static String dinosaurCameraReward = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String dinosaurFaceBanner 	    = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String dinosaurFaceInterstitial 	= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static String dinosaurCameraBanner 	    = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String dinosaurCameraInterstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static String dragonCameraBanner 		= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String dragonCameraInterstitial 	= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static String smileyCameraBanner 		= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String smileyCameraInterstitial 	= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static String greetingsCameraBanner 	    = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String greetingsCameraInterstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static String cartoonCameraBanner 		= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String cartoonCameraInterstitial 	= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static String birdsCameraBanner 	        = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String birdsCameraInterstitial 	= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static String christmasCameraBanner 	    = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String christmasCameraInterstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * Animals and dinosaurs each have a Face pair and a separate Camera pair, so choosing ads for
	 * one of these themes means choosing which of its two pairs to read.
	 */
	public static String animalsFaceBanner 	        = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String animalsFaceInterstitial 	= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static String animalsCameraBanner 	    = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String animalsCameraInterstitial 	= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public static String flowersCameraBanner 	    = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String flowersCameraInterstitial 	= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
