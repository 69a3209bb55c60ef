package banner

/**
 * Where a banner is shown: "top", "bottom" or "popup" in BannerResponse.placement.
 */
sealed class BannerPlacement {
    object TopPlacement : BannerPlacement()
    object BottomPlacement : BannerPlacement()
    object PopupPlacement : BannerPlacement()
}
