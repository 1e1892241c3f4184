/*
 * Builds Version messages field by field, with bitField recording which of the six fields have
 * been set. buildPartial copies every value and the set bits into a new Version, build then checks
 * it with ensureInitialized, and the mergeFrom overloads either parse a stream or copy only the
 * fields another Version marks as set.
 */
package unnamed;

public final class VersionBuilder extends GeneratedBuilder implements MessageOrBuilder {
    /**
     * Bit 1 major, 2 minor, 4 level, 8 hotfix, 16 build, 32 kind.
     */
    public int bitField;
    public int major;
    public int minor;
    public VersionLevel level;
    public int hotfix;
    public int build;
    public VersionKind kind;

    /**
     * A fresh builder has no bits set but already holds ERROR as level and LANGUAGE_VERSION as
     * kind, which buildPartial copies for unset enum fields.
     */
    public static VersionBuilder create() {
        VersionBuilder builder = new VersionBuilder();
        builder.level = VersionLevel.ERROR;
        builder.kind = VersionKind.LANGUAGE_VERSION;
        return builder;
    }

    @Override
    public final Message build() {
        Version version = buildPartial();
        version.ensureInitialized();
        return version;
    }

    @Override
    public final Object clone() {
        // Copies through buildPartial and mergeFrom, so the clone marks the same fields as set.
        VersionBuilder builder = create();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final GeneratedBuilder mergeFrom(CodedReader input, ExtensionLookup extensions) throws InvalidMessageException {
        // On a parse failure, whatever was read so far is merged before rethrowing.
        Version partial = null;
        Version parsed;
        try {
            try {
                Version.PARSER.getClass();
                parsed = new Version(input);
            } catch (InvalidMessageException e) {
                partial = (Version) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            // Throwables other than InvalidMessageException leave partial null, so nothing is
            // merged for them.
            if (partial != null) {
                mergeFrom(partial);
            }
            throw th;
        }
        mergeFrom(parsed);
        return this;
    }

    @Override
    public final GeneratedBuilder mergeFrom(MessageLite message) {
        mergeFrom((Version) message);
        return this;
    }

    public final Version buildPartial() {
        Version version = new Version(this);
        int bits = this.bitField;
        // Values are copied whether set or not, but only set bits carry over: bitField 5 (major
        // and level) gives resultBits 5 although all six values are copied.
        int resultBits = (bits & 1) == 1 ? 1 : 0;
        version.major = this.major;
        if ((bits & 2) == 2) {
            resultBits |= 2;
        }
        version.minor = this.minor;
        if ((bits & 4) == 4) {
            resultBits |= 4;
        }
        version.level = this.level;
        if ((bits & 8) == 8) {
            resultBits |= 8;
        }
        version.hotfix = this.hotfix;
        if ((bits & 16) == 16) {
            resultBits |= 16;
        }
        version.build = this.build;
        if ((bits & 32) == 32) {
            resultBits |= 32;
        }
        version.kind = this.kind;
        version.bitField = resultBits;
        return version;
    }

    public final void mergeFrom(Version other) {
        // Merging the shared default instance leaves the builder untouched, its unknown fields
        // included.
        if (other == Version.DEFAULT_INSTANCE) {
            return;
        }
        int bits = other.bitField;
        if ((bits & 1) == 1) {
            int major = other.major;
            this.bitField |= 1;
            this.major = major;
        }
        if ((bits & 2) == 2) {
            int minor = other.minor;
            this.bitField |= 2;
            this.minor = minor;
        }
        if ((bits & 4) == 4) {
            VersionLevel level = other.level;
            // Throws NullPointerException if a set level is null; kind below is checked the same
            // way.
            level.getClass();
            this.bitField |= 4;
            this.level = level;
        }
        int laterBits = other.bitField;
        if ((laterBits & 8) == 8) {
            int hotfix = other.hotfix;
            this.bitField |= 8;
            this.hotfix = hotfix;
        }
        if ((laterBits & 16) == 16) {
            int build = other.build;
            this.bitField |= 16;
            this.build = build;
        }
        if ((laterBits & 32) == 32) {
            VersionKind kind = other.kind;
            kind.getClass();
            this.bitField |= 32;
            this.kind = kind;
        }
        // Unknown fields accumulate: the other message's are appended after this builder's.
        super.unknownFields = super.unknownFields.concat(other.unknownFields);
    }
}
