package picker

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

/** The photo picker's media types: images only, or images and videos. */
typealias MediaFilter = PickVisualMedia.VisualMediaType
typealias ImagesOnly = PickVisualMedia.ImageOnly
typealias AnyMedia = PickVisualMedia.ImageAndVideo
