package app.config.fetch;

import java.util.Comparator;

import net.brivovex.core.business.models.v2.JobInfoRequestResponse;

/**
 * Orders responses by the sort order of their info request,
 * and responses of the same info request by their sub-response order.
 */
public final class ResponseOrderComparator implements Comparator<JobInfoRequestResponse>
{
	public static final ResponseOrderComparator INSTANCE = new ResponseOrderComparator();


	@Override
	public final int compare(JobInfoRequestResponse o1, JobInfoRequestResponse o2)
	{
		int jr1Order;
		int jr2Order;

		// Sub-response order only decides between responses whose info requests share a sort
		// order.
		if (o1.jobInfoRequest.getTarget().sortOrder == o2.jobInfoRequest.getTarget().sortOrder)
		{
			jr1Order = o1.subResponseOrder;
			jr2Order = o2.subResponseOrder;
		}
		else
		{
			jr1Order = o1.jobInfoRequest.getTarget().sortOrder;
			jr2Order = o2.jobInfoRequest.getTarget().sortOrder;
		}

		// Equal orders give 0.
		return Integer.compare(jr1Order, jr2Order);
	}
}
