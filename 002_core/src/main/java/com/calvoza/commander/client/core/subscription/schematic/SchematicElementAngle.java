/*
 * Defines eight element orientations in 45-degree steps, each storing its degrees and radians. The
 * angle arithmetic (forDegrees, complementary, rotationFor, withRotation) works in whole degrees
 * and maps each result back to a constant. rotate turns a Coordinates by the matching precomputed
 * 2x2 matrix. SchematicElement uses rotate for its bounding box and connector offsets, and
 * withRotation to orient its connectors.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public enum SchematicElementAngle {
    ANGLE_0(0,0.0),
    ANGLE_45(45,         0.7853981633974483D),
    ANGLE_90(90,         1.5707963267948966D),
    ANGLE_135(135,   2.356194490192345D),
    ANGLE_180(180,   3.141592653589793D),
    ANGLE_225(225,   3.9269908169872414D),
    ANGLE_270(270,   4.71238898038469D),
    ANGLE_315(315,   5.497787143782138D);

    /**
     * Each matrix is the rotation matrix {cos, -sin, sin, cos} in row-major order, computed once
     * at class load. The values are not exact: Math.cos of the 90-degree radians gives a tiny
     * nonzero number rather than 0.
     */
    private static final double cos45 = Math.cos(0.7853981633974483D);
    private static final double sin45 = Math.sin(0.7853981633974483D);
    private static final double[] matrix45 = {
        cos45, -sin45, 
        sin45, cos45};

    private static final double cos90 = Math.cos(1.5707963267948966D);
    private static final double sin90 = Math.sin(1.5707963267948966D);
    private static final double[] matrix90 = {
        cos90, -sin90, 
        sin90, cos90};

    private static final double cos135 = Math.cos(2.356194490192345D);
    private static final double sin135 = Math.sin(2.356194490192345D);
    private static final double[] matrix135 = {
        cos135, -sin135, 
        sin135, cos135};
    
    private static final double cos180 = Math.cos(3.141592653589793D);
    private static final double sin180 = Math.sin(3.141592653589793D);
    private static final double[] matrix180 = {
        cos180, -sin180, 
        sin180, cos180};

    private static final double cos225 = Math.cos(3.9269908169872414D);
    private static final double sin225 = Math.sin(3.9269908169872414D);
    private static final double[] matrix225 = {
        cos225, -sin225, 
        sin225, cos225};

    private static final double cos270 = Math.cos(4.71238898038469D);
    private static final double sin270 = Math.sin(4.71238898038469D);
    private static final double[] matrix270 = {
        cos270, -sin270, 
        sin270, cos270};
    
    private static final double cos315 = Math.cos(5.497787143782138D);
    private static final double sin315 = Math.sin(5.497787143782138D);
    private static final double[] matrix315 = {
        cos315, -sin315, 
        sin315, cos315};

    private int degrees;
    private double radians;
    
    SchematicElementAngle(int degrees, double radians) {
        this.degrees = degrees;
        this.radians = radians;
    }
    
    public int getDegrees() {
        return this.degrees;
    }
    
    public double getRadians() {
        return this.radians;
    }
    
    /**
     * Linear search by exact degrees. Any value without a constant, such as 30, -90 or 360, falls
     * back to ANGLE_0, so callers reduce sums with % 360 first.
     */
    public static SchematicElementAngle forDegrees(int degrees) {
        for(SchematicElementAngle angle : SchematicElementAngle.values()) {
            if(angle.degrees == degrees) {
                return angle;
            }
        }
        return SchematicElementAngle.ANGLE_0;
    }

    /**
     * Computes the complementary angle of this angle.
     */
    public SchematicElementAngle complementary() {
        // Adds 180 and wraps: ANGLE_270 gives 450 % 360 = 90, and ANGLE_45 gives 225.
        return SchematicElementAngle.forDegrees((this.degrees + 180) % 360);
    }
    
    /**
     * Given that the object's current angle is represented in absolute coordinates, the rotation for a given angle is the difference between the current angle and the requested angle;
     */
    public SchematicElementAngle rotationFor(SchematicElementAngle expectedAngle) {
        // The signed difference is made non-negative: from 270 to 90 is -180 + 360 = 180, and from
        // 45 to 315 is 270.
        int deltaDegrees = expectedAngle.degrees - this.degrees;
        if(deltaDegrees < 0) {
            deltaDegrees += 360;
        }
        return SchematicElementAngle.forDegrees(deltaDegrees % 360);
    }

    public SchematicElementAngle withRotation(SchematicElementAngle deltaAngle) {
        // The sum is wrapped into 0..359: 315 plus 90 gives 405 % 360 = 45.
        return SchematicElementAngle.forDegrees((this.degrees + deltaAngle.degrees) % 360);
    }

    /**
     * ANGLE_0 returns the very source object, so a caller that changes the result also changes its
     * argument. Every other angle passes transform a new Coordinates copied from source.
     */
    public static Coordinates rotate(SchematicElementAngle angle, Coordinates source) {
        switch(angle) {
            case ANGLE_0:
                return source;
            case ANGLE_45:
                return new Coordinates(source.x, source.y).transform(SchematicElementAngle.matrix45);
            case ANGLE_90:
                return new Coordinates(source.x, source.y).transform(SchematicElementAngle.matrix90);
            case ANGLE_135:
                return new Coordinates(source.x, source.y).transform(SchematicElementAngle.matrix135);
            case ANGLE_180:
                return new Coordinates(source.x, source.y).transform(SchematicElementAngle.matrix180);
            case ANGLE_225:
                return new Coordinates(source.x, source.y).transform(SchematicElementAngle.matrix225);
            case ANGLE_270:
                return new Coordinates(source.x, source.y).transform(SchematicElementAngle.matrix270);
            case ANGLE_315:
                return new Coordinates(source.x, source.y).transform(SchematicElementAngle.matrix315);
            default:
                return source;
        }
    }
}
