package unnamed

// --- 타입 별칭 (Type Aliases) ---

typealias ImageScope = coil.request.ImageResult
