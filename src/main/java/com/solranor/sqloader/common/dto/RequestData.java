/*
 * Holds the state of one load request as a Hazelcast IdentifiedDataSerializable value, so it can
 * be streamed between cluster members and rebuilt under factory id DtoFactory.FACTORY_ID and class
 * id 1000. writeData and readData move the eighteen instance fields in one fixed order, and the
 * two methods must stay in step. Objects come from the nested builder, which feeds the
 * package-private constructor, and can later be changed through setters. toString masks the
 * connection string and condenses timings for logging, while equals and hashCode cover all
 * eighteen fields and read the row counter by its current value.
 */
package com.solranor.sqloader.common.dto;

import com.hazelcast.cluster.Member;
import com.hazelcast.nio.ObjectDataInput;
import com.hazelcast.nio.ObjectDataOutput;
import com.hazelcast.nio.serialization.IdentifiedDataSerializable;
import com.solranor.sqloader.common.enums.LoadType;
import com.solranor.sqloader.common.utils.CommonStrUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestData implements IdentifiedDataSerializable {

	/**
	 * Together with DtoFactory.FACTORY_ID this id picks the factory entry that recreates the
	 * object on read, so it must match what that factory expects. toString skips it by name
	 * because getDeclaredFields also returns static fields.
	 */
	public static final int CLASS_ID = 1000;

	String requestId;
	String statusPhase;
	Integer statusCode;
	Boolean summaryRecorded;
	String finalStatus;
	/**
	 * toString reads both times as epoch milliseconds.
	 */
	Long loadFinishTime;
	Long loadStartTime;
	/**
	 * Elapsed times are kept per step in a list, and toString shows only the largest entry.
	 */
	List<Long> elapsedSourceTime;
	List<Long> elapsedTargetTime;
	/**
	 * The counter is held by reference, so increments made through the same AtomicInteger by any
	 * holder show up here at once, and equals and hashCode follow its changing value.
	 */
	AtomicInteger totalIngestedRowCount;
	String solranorTableNameFull;
	String connectionStringSolranor;
	LoadType loadType;
	String requestedHost;
	String acquiredHost;
	/**
	 * Written with writeObject like the other non-string values, so its type must be one Hazelcast
	 * can serialize.
	 */
	Member hzMember;
	String solranorRequestHash;
	String threadRequestName;

	@Override
	public int getFactoryId() {
		// The pair of factory id and class id is what Hazelcast writes ahead of the payload to
		// choose the type on the receiving side.
		return DtoFactory.FACTORY_ID;
	}

	@Override
	public int getClassId() {
		return CLASS_ID;
	}

	@Override
	public void writeData(ObjectDataOutput out) throws IOException {
		// Strings go through writeString and every other field through writeObject, and both carry
		// null. readData must use the same method for each field at the same position.
		out.writeString(requestId);
		out.writeString(statusPhase);
		out.writeObject(statusCode);
		out.writeObject(summaryRecorded);
		out.writeString(finalStatus);
		out.writeObject(loadFinishTime);
		out.writeObject(loadStartTime);
		out.writeObject(elapsedSourceTime);
		out.writeObject(elapsedTargetTime);
		// The receiving side gets a new counter object, so increments made after the transfer are
		// not shared between sender and receiver.
		out.writeObject(totalIngestedRowCount);
		out.writeString(solranorTableNameFull);
		out.writeString(connectionStringSolranor);
		out.writeObject(loadType);
		out.writeString(requestedHost);
		out.writeString(acquiredHost);
		out.writeObject(hzMember);
		out.writeString(solranorRequestHash);
		out.writeString(threadRequestName);
	}

	@Override
	public void readData(ObjectDataInput in) throws IOException {
		// Fields are read back strictly in writeData's order. Swapping two fields of the same kind
		// would silently exchange their values, and a mismatch of kind breaks the stream from that
		// point on.
		this.requestId = in.readString();
		this.statusPhase = in.readString();
		// readObject is generic, so the assignment casts to the field type and a type mismatch in
		// the stream shows up as a ClassCastException here.
		this.statusCode = in.readObject();
		this.summaryRecorded = in.readObject();
		this.finalStatus = in.readString();
		this.loadFinishTime = in.readObject();
		this.loadStartTime = in.readObject();
		this.elapsedSourceTime = in.readObject();
		this.elapsedTargetTime = in.readObject();
		this.totalIngestedRowCount = in.readObject();
		this.solranorTableNameFull = in.readString();
		this.connectionStringSolranor = in.readString();
		this.loadType = in.readObject();
		this.requestedHost = in.readString();
		this.acquiredHost = in.readString();
		this.hzMember = in.readObject();
		this.solranorRequestHash = in.readString();
		this.threadRequestName = in.readString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		try {
			// The order of the fields returned here is not fixed by the Java specification, so the
			// order of entries in the output may vary between runtimes.
			for (Field field : this.getClass().getDeclaredFields()) {
				// Lets field.get read each field without access checks.
				field.setAccessible(true);
				String fieldName = field.getName();
				Object fieldValue = field.get(this);
				// Any field whose name contains "connectionString" is masked before it is
				// appended; in this class only connectionStringSolranor matches.
				if (fieldName.contains("connectionString")) {
					fieldValue = CommonStrUtils.maskConnectionString((String) fieldValue);
				}

				// Skip these fields
				if (fieldName.equals("statusCode") || fieldName.equals("finalStatus") || fieldName.equals("CLASS_ID")) {
					continue;
				}
				// Epoch milliseconds are shown as a local date-time in the JVM default zone, so 0
				// prints as 1970-01-01T00:00 on a UTC host. A null value prints as null.
				if (fieldValue != null && (fieldName.equals("loadStartTime") || fieldName.equals("loadFinishTime"))) {
					fieldValue = LocalDateTime.ofInstant(Instant.ofEpochMilli((Long) fieldValue),
			                ZoneId.systemDefault());
				}
				// Only the largest elapsed value is shown. For example, [120, 450, 300] prints
				// "450" and an empty list prints "0". A null list prints as null.
				if (fieldValue != null && (fieldName.equals("elapsedSourceTime") || fieldName.equals("elapsedTargetTime"))) {
					// The (Object) cast keeps the two branches from being promoted to long, so the
					// empty case yields the Integer 0; both forms print the same.
					fieldValue = (!((List<?>) fieldValue).isEmpty()) ? (Object) Collections.max((List<Long>) fieldValue) : 0;
				}

				// Every value, numbers and null included, is wrapped in double quotes, and each
				// entry ends with a comma and a space.
				sb.append('"')
						.append(fieldName)
						.append('"')
						.append(": ")
						.append('"')
						.append(fieldValue)
						.append('"')
						.append(", ");
			}
		} catch (IllegalAccessException e) {
			// On a reflection failure the trace is printed and the text gathered so far is still
			// closed and returned.
			e.printStackTrace();
		}
		// Drops the trailing ", " left by the last entry before closing the brace, so
		// "{\"requestId\": \"r1\", " ends up as "{\"requestId\": \"r1\"}". This relies on at least
		// one field being appended.
		return sb.delete(sb.length() - 2, sb.length())
				.append('}')
				.toString();
	}

	/**
	 * Stores each argument as is, so the lists and the counter are shared with whoever passed them
	 * in. Package-private, so code outside the package goes through builder().
	 */
	RequestData(
			final String requestId,
			final String statusPhase,
			final Integer statusCode,
			final Boolean summaryRecorded,
			final String finalStatus,
			final Long loadFinishTime,
			final Long loadStartTime,
			final List<Long> elapsedSourceTime,
			final List<Long> elapsedTargetTime,
			final AtomicInteger totalIngestedRowCount,
			final String solranorTableNameFull,
			final String connectionStringSolranor,
			final LoadType loadType,
			final String requestedHost,
			final String acquiredHost,
			final Member hzMember,
			final String solranorRequestHash,
			final String threadRequestName
	) {
		this.requestId = requestId;
		this.statusPhase = statusPhase;
		this.statusCode = statusCode;
		this.summaryRecorded = summaryRecorded;
		this.finalStatus = finalStatus;
		this.loadFinishTime = loadFinishTime;
		this.loadStartTime = loadStartTime;
		this.elapsedSourceTime = elapsedSourceTime;
		this.elapsedTargetTime = elapsedTargetTime;
		this.totalIngestedRowCount = totalIngestedRowCount;
		this.solranorTableNameFull = solranorTableNameFull;
		this.connectionStringSolranor = connectionStringSolranor;
		this.loadType = loadType;
		this.requestedHost = requestedHost;
		this.acquiredHost = acquiredHost;
		this.hzMember = hzMember;
		this.solranorRequestHash = solranorRequestHash;
		this.threadRequestName = threadRequestName;
	}

    /**
     * Each call returns a fresh builder with every field unset.
     */
    public static RequestDataBuilder builder() {
        return new RequestDataBuilder();
    }

	public String getRequestId() {
		return requestId;
	}

	public String getStatusPhase() {
		return statusPhase;
	}

	public Integer getStatusCode() {
		return statusCode;
	}

	public Boolean getSummaryRecorded() {
		return summaryRecorded;
	}

	public String getFinalStatus() {
		return finalStatus;
	}

	public Long getLoadFinishTime() {
		return loadFinishTime;
	}

	public Long getLoadStartTime() {
		return loadStartTime;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller alter this object and its
	 * equals and hashCode.
	 */
	public List<Long> getElapsedSourceTime() {
		return elapsedSourceTime;
	}

	public List<Long> getElapsedTargetTime() {
		return elapsedTargetTime;
	}

	/**
	 * Returns the live counter, so callers may increment it in place instead of replacing it.
	 */
	public AtomicInteger getTotalIngestedRowCount() {
		return totalIngestedRowCount;
	}

	public String getSolranorTableNameFull() {
		return solranorTableNameFull;
	}

	public String getConnectionStringSolranor() {
		return connectionStringSolranor;
	}

	public LoadType getLoadType() {
		return loadType;
	}

	public String getRequestedHost() {
		return requestedHost;
	}

	public String getAcquiredHost() {
		return acquiredHost;
	}

	public Member getHzMember() {
		return hzMember;
	}

	public String getSolranorRequestHash() {
		return solranorRequestHash;
	}

	public String getThreadRequestName() {
		return threadRequestName;
	}

	public void setRequestId(final String requestId) {
		this.requestId = requestId;
	}

	public void setStatusPhase(final String statusPhase) {
		this.statusPhase = statusPhase;
	}

	public void setStatusCode(final Integer statusCode) {
		this.statusCode = statusCode;
	}

	public void setSummaryRecorded(final Boolean summaryRecorded) {
		this.summaryRecorded = summaryRecorded;
	}

	public void setFinalStatus(final String finalStatus) {
		this.finalStatus = finalStatus;
	}

	public void setLoadFinishTime(final Long loadFinishTime) {
		this.loadFinishTime = loadFinishTime;
	}

	public void setLoadStartTime(final Long loadStartTime) {
		this.loadStartTime = loadStartTime;
	}

	public void setElapsedSourceTime(final List<Long> elapsedSourceTime) {
		this.elapsedSourceTime = elapsedSourceTime;
	}

	public void setElapsedTargetTime(final List<Long> elapsedTargetTime) {
		this.elapsedTargetTime = elapsedTargetTime;
	}

	/**
	 * Replaces the counter reference; holders of the old counter no longer affect this object.
	 */
	public void setTotalIngestedRowCount(final AtomicInteger totalIngestedRowCount) {
		this.totalIngestedRowCount = totalIngestedRowCount;
	}

	public void setSolranorTableNameFull(final String solranorTableNameFull) {
		this.solranorTableNameFull = solranorTableNameFull;
	}

	public void setConnectionStringSolranor(final String connectionStringSolranor) {
		this.connectionStringSolranor = connectionStringSolranor;
	}

	public void setLoadType(final LoadType loadType) {
		this.loadType = loadType;
	}

	public void setRequestedHost(final String requestedHost) {
		this.requestedHost = requestedHost;
	}

	public void setAcquiredHost(final String acquiredHost) {
		this.acquiredHost = acquiredHost;
	}

	public void setHzMember(final Member hzMember) {
		this.hzMember = hzMember;
	}

	public void setSolranorRequestHash(final String solranorRequestHash) {
		this.solranorRequestHash = solranorRequestHash;
	}

	public void setThreadRequestName(final String threadRequestName) {
		this.threadRequestName = threadRequestName;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof RequestData)) return false;
		final RequestData other = (RequestData) o;
		// The reverse canEqual check lets a subclass that overrides canEqual refuse equality with
		// a plain RequestData, so the result stays symmetric.
		if (!other.canEqual(this)) return false;
		final Object this$statusCode = this.getStatusCode();
		final Object other$statusCode = other.getStatusCode();
		if (this$statusCode == null ? other$statusCode != null : !this$statusCode.equals(other$statusCode))
			return false;
		final Object this$summaryRecorded = this.getSummaryRecorded();
		final Object other$summaryRecorded = other.getSummaryRecorded();
		if (this$summaryRecorded == null ? other$summaryRecorded != null : !this$summaryRecorded.equals(other$summaryRecorded))
			return false;
		final Object this$loadFinishTime = this.getLoadFinishTime();
		final Object other$loadFinishTime = other.getLoadFinishTime();
		if (this$loadFinishTime == null ? other$loadFinishTime != null : !this$loadFinishTime.equals(other$loadFinishTime))
			return false;
		final Object this$loadStartTime = this.getLoadStartTime();
		final Object other$loadStartTime = other.getLoadStartTime();
		if (this$loadStartTime == null ? other$loadStartTime != null : !this$loadStartTime.equals(other$loadStartTime))
			return false;
		final Object this$requestId = this.getRequestId();
		final Object other$requestId = other.getRequestId();
		if (this$requestId == null ? other$requestId != null : !this$requestId.equals(other$requestId))
			return false;
		final Object this$statusPhase = this.getStatusPhase();
		final Object other$statusPhase = other.getStatusPhase();
		if (this$statusPhase == null ? other$statusPhase != null : !this$statusPhase.equals(other$statusPhase))
			return false;
		final Object this$finalStatus = this.getFinalStatus();
		final Object other$finalStatus = other.getFinalStatus();
		if (this$finalStatus == null ? other$finalStatus != null : !this$finalStatus.equals(other$finalStatus))
			return false;
		final Object this$elapsedSourceTime = this.getElapsedSourceTime();
		final Object other$elapsedSourceTime = other.getElapsedSourceTime();
		// Lists are compared with List.equals, element by element in order, so [1, 2] and [2, 1]
		// differ.
		if (this$elapsedSourceTime == null ? other$elapsedSourceTime != null : !this$elapsedSourceTime.equals(other$elapsedSourceTime))
			return false;
		final Object this$elapsedTargetTime = this.getElapsedTargetTime();
		final Object other$elapsedTargetTime = other.getElapsedTargetTime();
		if (this$elapsedTargetTime == null ? other$elapsedTargetTime != null : !this$elapsedTargetTime.equals(other$elapsedTargetTime))
			return false;
		// The counter is compared by its current int value; two distinct AtomicInteger objects
		// both holding 5 count as equal, and the result can change as either one is incremented.
		final Object this$totalIngestedRowCount = this.getTotalIngestedRowCount() == null ? null : this.getTotalIngestedRowCount().get();
		final Object other$totalIngestedRowCount = other.getTotalIngestedRowCount() == null ? null : other.getTotalIngestedRowCount().get();
		if (this$totalIngestedRowCount == null ? other$totalIngestedRowCount != null : !this$totalIngestedRowCount.equals(other$totalIngestedRowCount))
			return false;
		final Object this$solranorTableNameFull = this.getSolranorTableNameFull();
		final Object other$solranorTableNameFull = other.getSolranorTableNameFull();
		if (this$solranorTableNameFull == null ? other$solranorTableNameFull != null : !this$solranorTableNameFull.equals(other$solranorTableNameFull))
			return false;
		final Object this$connectionStringSolranor = this.getConnectionStringSolranor();
		final Object other$connectionStringSolranor = other.getConnectionStringSolranor();
		if (this$connectionStringSolranor == null ? other$connectionStringSolranor != null : !this$connectionStringSolranor.equals(other$connectionStringSolranor))
			return false;
		final Object this$loadType = this.getLoadType();
		final Object other$loadType = other.getLoadType();
		if (this$loadType == null ? other$loadType != null : !this$loadType.equals(other$loadType))
			return false;
		final Object this$requestedHost = this.getRequestedHost();
		final Object other$requestedHost = other.getRequestedHost();
		if (this$requestedHost == null ? other$requestedHost != null : !this$requestedHost.equals(other$requestedHost))
			return false;
		final Object this$acquiredHost = this.getAcquiredHost();
		final Object other$acquiredHost = other.getAcquiredHost();
		if (this$acquiredHost == null ? other$acquiredHost != null : !this$acquiredHost.equals(other$acquiredHost))
			return false;
		final Object this$hzMember = this.getHzMember();
		final Object other$hzMember = other.getHzMember();
		// Equality of members is left to the Member implementation's own equals.
		if (this$hzMember == null ? other$hzMember != null : !this$hzMember.equals(other$hzMember))
			return false;
		final Object this$solranorRequestHash = this.getSolranorRequestHash();
		final Object other$solranorRequestHash = other.getSolranorRequestHash();
		if (this$solranorRequestHash == null ? other$solranorRequestHash != null : !this$solranorRequestHash.equals(other$solranorRequestHash))
			return false;
		final Object this$threadRequestName = this.getThreadRequestName();
		final Object other$threadRequestName = other.getThreadRequestName();
		if (this$threadRequestName == null ? other$threadRequestName != null : !this$threadRequestName.equals(other$threadRequestName))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof RequestData;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $statusCode = this.getStatusCode();
		result = result * PRIME + ($statusCode == null ? 43 : $statusCode.hashCode());
		final Object $summaryRecorded = this.getSummaryRecorded();
		result = result * PRIME + ($summaryRecorded == null ? 43 : $summaryRecorded.hashCode());
		final Object $loadFinishTime = this.getLoadFinishTime();
		result = result * PRIME + ($loadFinishTime == null ? 43 : $loadFinishTime.hashCode());
		final Object $loadStartTime = this.getLoadStartTime();
		result = result * PRIME + ($loadStartTime == null ? 43 : $loadStartTime.hashCode());
		final Object $requestId = this.getRequestId();
		result = result * PRIME + ($requestId == null ? 43 : $requestId.hashCode());
		final Object $statusPhase = this.getStatusPhase();
		result = result * PRIME + ($statusPhase == null ? 43 : $statusPhase.hashCode());
		final Object $finalStatus = this.getFinalStatus();
		result = result * PRIME + ($finalStatus == null ? 43 : $finalStatus.hashCode());
		final Object $elapsedSourceTime = this.getElapsedSourceTime();
		result = result * PRIME + ($elapsedSourceTime == null ? 43 : $elapsedSourceTime.hashCode());
		final Object $elapsedTargetTime = this.getElapsedTargetTime();
		result = result * PRIME + ($elapsedTargetTime == null ? 43 : $elapsedTargetTime.hashCode());
		// Uses the counter's current value, so the hash changes whenever the counter is
		// incremented; an instance used as a hash key would then be looked up under a different
		// hash.
		final Object $totalIngestedRowCount = this.getTotalIngestedRowCount() == null ? null : this.getTotalIngestedRowCount().get();
		result = result * PRIME + ($totalIngestedRowCount == null ? 43 : $totalIngestedRowCount.hashCode());
		final Object $solranorTableNameFull = this.getSolranorTableNameFull();
		result = result * PRIME + ($solranorTableNameFull == null ? 43 : $solranorTableNameFull.hashCode());
		final Object $connectionStringSolranor = this.getConnectionStringSolranor();
		result = result * PRIME + ($connectionStringSolranor == null ? 43 : $connectionStringSolranor.hashCode());
		final Object $loadType = this.getLoadType();
		result = result * PRIME + ($loadType == null ? 43 : $loadType.hashCode());
		final Object $requestedHost = this.getRequestedHost();
		result = result * PRIME + ($requestedHost == null ? 43 : $requestedHost.hashCode());
		final Object $acquiredHost = this.getAcquiredHost();
		result = result * PRIME + ($acquiredHost == null ? 43 : $acquiredHost.hashCode());
		final Object $hzMember = this.getHzMember();
		result = result * PRIME + ($hzMember == null ? 43 : $hzMember.hashCode());
		final Object $solranorRequestHash = this.getSolranorRequestHash();
		result = result * PRIME + ($solranorRequestHash == null ? 43 : $solranorRequestHash.hashCode());
		final Object $threadRequestName = this.getThreadRequestName();
		result = result * PRIME + ($threadRequestName == null ? 43 : $threadRequestName.hashCode());
		return result;
	}

    /**
     * Unset fields stay null, and build() does no checks.
     */
    public static class RequestDataBuilder {
        /**
         * Mirrors the eighteen fields of RequestData, each staying null until its setter method is
         * called.
         */
        private String requestId;
        private String statusPhase;
        private Integer statusCode;
        private Boolean summaryRecorded;
        private String finalStatus;
        private Long loadFinishTime;
        private Long loadStartTime;
        private List<Long> elapsedSourceTime;
        private List<Long> elapsedTargetTime;
        private AtomicInteger totalIngestedRowCount;
        private String solranorTableNameFull;
        private String connectionStringSolranor;
        private LoadType loadType;
        private String requestedHost;
        private String acquiredHost;
        private Member hzMember;
        private String solranorRequestHash;
        private String threadRequestName;

        /**
         * Package-private, so outside the package a builder is only obtained through
         * RequestData.builder().
         */
        RequestDataBuilder() {
        }

        /**
         * Each setter method stores its value and returns this builder for chaining; calling one
         * twice keeps the last value.
         */
        public RequestDataBuilder requestId(final String requestId) {
            this.requestId = requestId;
            return this;
        }

        public RequestDataBuilder statusPhase(final String statusPhase) {
            this.statusPhase = statusPhase;
            return this;
        }

        public RequestDataBuilder statusCode(final Integer statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public RequestDataBuilder summaryRecorded(final Boolean summaryRecorded) {
            this.summaryRecorded = summaryRecorded;
            return this;
        }

        public RequestDataBuilder finalStatus(final String finalStatus) {
            this.finalStatus = finalStatus;
            return this;
        }

        public RequestDataBuilder loadFinishTime(final Long loadFinishTime) {
            this.loadFinishTime = loadFinishTime;
            return this;
        }

        public RequestDataBuilder loadStartTime(final Long loadStartTime) {
            this.loadStartTime = loadStartTime;
            return this;
        }

        public RequestDataBuilder elapsedSourceTime(final List<Long> elapsedSourceTime) {
            this.elapsedSourceTime = elapsedSourceTime;
            return this;
        }

        public RequestDataBuilder elapsedTargetTime(final List<Long> elapsedTargetTime) {
            this.elapsedTargetTime = elapsedTargetTime;
            return this;
        }

        /**
         * Keeps the given counter reference, which build passes on unchanged.
         */
        public RequestDataBuilder totalIngestedRowCount(final AtomicInteger totalIngestedRowCount) {
            this.totalIngestedRowCount = totalIngestedRowCount;
            return this;
        }

        public RequestDataBuilder solranorTableNameFull(final String solranorTableNameFull) {
            this.solranorTableNameFull = solranorTableNameFull;
            return this;
        }

        public RequestDataBuilder connectionStringSolranor(final String connectionStringSolranor) {
            this.connectionStringSolranor = connectionStringSolranor;
            return this;
        }

        public RequestDataBuilder loadType(final LoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        public RequestDataBuilder requestedHost(final String requestedHost) {
            this.requestedHost = requestedHost;
            return this;
        }

        public RequestDataBuilder acquiredHost(final String acquiredHost) {
            this.acquiredHost = acquiredHost;
            return this;
        }

        public RequestDataBuilder hzMember(final Member hzMember) {
            this.hzMember = hzMember;
            return this;
        }

        public RequestDataBuilder solranorRequestHash(final String solranorRequestHash) {
            this.solranorRequestHash = solranorRequestHash;
            return this;
        }

        public RequestDataBuilder threadRequestName(final String threadRequestName) {
            this.threadRequestName = threadRequestName;
            return this;
        }

        /**
         * Each call makes a new RequestData from the builder's current values. Repeated builds
         * from one builder hand the same list and counter objects to every result.
         */
        public RequestData build() {
            return new RequestData(
                    this.requestId,
                    this.statusPhase,
                    this.statusCode,
                    this.summaryRecorded,
                    this.finalStatus,
                    this.loadFinishTime,
                    this.loadStartTime,
                    this.elapsedSourceTime,
                    this.elapsedTargetTime,
                    this.totalIngestedRowCount,
                    this.solranorTableNameFull,
                    this.connectionStringSolranor,
                    this.loadType,
                    this.requestedHost,
                    this.acquiredHost,
                    this.hzMember,
                    this.solranorRequestHash,
                    this.threadRequestName
            );
        }

        @Override
        public String toString() {
            // Prints every field as stored, including connectionStringSolranor without masking and
            // the full lists and raw epoch values, unlike RequestData.toString.
            return "RequestData.RequestDataBuilder(" +
                    "requestId=" + this.requestId +
                    ", statusPhase=" + this.statusPhase +
                    ", statusCode=" + this.statusCode +
                    ", summaryRecorded=" + this.summaryRecorded +
                    ", finalStatus=" + this.finalStatus +
                    ", loadFinishTime=" + this.loadFinishTime +
                    ", loadStartTime=" + this.loadStartTime +
                    ", elapsedSourceTime=" + this.elapsedSourceTime +
                    ", elapsedTargetTime=" + this.elapsedTargetTime +
                    ", totalIngestedRowCount=" + this.totalIngestedRowCount +
                    ", solranorTableNameFull=" + this.solranorTableNameFull +
                    ", connectionStringSolranor=" + this.connectionStringSolranor +
                    ", loadType=" + this.loadType +
                    ", requestedHost=" + this.requestedHost +
                    ", acquiredHost=" + this.acquiredHost +
                    ", hzMember=" + this.hzMember +
                    ", solranorRequestHash=" + this.solranorRequestHash +
                    ", threadRequestName=" + this.threadRequestName +
                    ")";
        }
    }

}
