package app.rating

/** A step of the rating popup chain; each step holds the next one. */
interface RatingStep
